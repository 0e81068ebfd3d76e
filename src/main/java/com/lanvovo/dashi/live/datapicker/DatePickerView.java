/*
 * A FrameLayout that holds six WheelViews (calendar type, year, month, day, hour, minute) for
 * picking a date and time in either the solar or the lunar calendar. initViews inflates the
 * layout, builds the month and day label tables and the adapters, and registers this view as the
 * change listener of every wheel. Wheel changes and the date setters all funnel into setDateTime.
 * It rebuilds the month list, adding a lunar leap month when the year has one, recounts the days
 * of the chosen month, clamps the day and repositions the wheels. dateOpts decides by nibble which
 * wheels are visible, and setDateType converts the shown date between calendars through
 * LunarUtils.
 */
package com.lanvovo.dashi.live.datapicker;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.lanvovo.dashi.live.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Calendar;

import oms.mmc.numerology.Lunar;
import oms.mmc.numerology.LunarUtils;
import oms.mmc.widget.WheelView;
import oms.mmc.widget.wheel.AbstractWheelTextAdapter;
import oms.mmc.widget.wheel.ArrayWheelAdapter;
import oms.mmc.widget.wheel.NumericWheelAdapter;

/**
 * 时间选择器组件
 */
public class DatePickerView extends FrameLayout implements WheelView.OnWheelChangedListener,
        WheelView.OnWheelScrollListener {

    /**
     * Each wheel owns one hex nibble: minute bits 0-3, hour 4-7, day 8-11, month 12-15, year
     * 16-19, type 20-23. Subtracting 1 << 4 clears the minute nibble, so MASK_TYPE_TO_HOUR,
     * 0x1000000 - 0x10 = 0xfffff0, shows type through hour and leaves the minute wheel hidden.
     */
    public static final long MASK_TYPE_TO_MINUTE = ((long) 1 << 24) - 1;// 0xffffff
    public static final long MASK_YEAR_TO_MINUTE = ((long) 1 << 20) - 1;// 0xfffff
    public static final long MASK_TYPE_TO_HOUR = ((long) 1 << 24) - ((long) 1 << 4);// 0xfffff0
    public static final long MASK_YEAR_TO_HOUR = ((long) 1 << 20) - ((long) 1 << 4);// 0xffff0
    public static final long MASK_TYPE_TO_DAY = ((long) 1 << 24) - ((long) 1 << 8);// 0xffff00
    public static final long MASK_YEAR_TO_DAY = ((long) 1 << 20) - ((long) 1 << 8);// 0xfff00
    /**
     * Shows only the year wheel, because only the year nibble is set.
     */
    public static final long MASK_YEAR_ONLY = 0xf0000;
    /**
     * 选项掩码
     */
    public static final long FLAG_MINUTE = 0xf;
    public static final long FLAG_HOUR = 0xf0;
    public static final long FLAG_DAY = 0xf00;
    public static final long FLAG_MONTH = 0xf000;
    public static final long FLAG_YEAR = 0xf0000;
    public static final long FLAG_TYPE = 0xf00000;
    public static final int MAX_YEAR = 2049;
    /**
     * Year wheel index 0 is this year, so every year read or written is offset by it, e.g. index
     * 100 means 2001.
     */
    public static int MIN_YEAR = 1901;
    public static final int DATE_TYPE_COUNT = 3;
    /**
     * Type values are the type wheel index plus one: index 0 is solar and index 1 is lunar.
     */
    public static final int DATE_TYPE_SOLAR = 1;
    public static final int DATE_TYPE_LUNAR = 2;
    public static final long MASK_BYTE = 0xff;
    public static final long MASK_THREE_BYTES = 0xffffff;
    public static final long MASK_20_BITS = ((long) 1 << 20) - 1;// 0xfffff

    /**
     * 日历类型
     *
     * @see #DATE_TYPE_COUNT
     * @see #DATE_TYPE_LUNAR
     * @see #DATE_TYPE_SOLAR
     */
    private int dateType = DATE_TYPE_SOLAR;

    public static final int MIN_MINUTE = 0;
    public static final int MAX_MINUTE = 59;

    /**
     * 日期选择的状态
     */
    private long dateOpts = MASK_YEAR_TO_MINUTE;
    /**
     * Day label tables; getDayNames copies the first N entries of one of them, so each must hold
     * at least as many entries as the longest month of its calendar.
     */
    private String[] chinaDay, solarDay;
    private ArrayWheelAdapter<String> dayAdapter;

    /**
     * 小时
     */
    private ArrayWheelAdapter<String> hourAdapter;
    /*
     * 月份
     */
    private MonthAdapter monthAdapter;
    private WheelView dayWheel;
    private WheelView hourWheel;
    private WheelView minuteWheel;
    private WheelView monthWheel;
    private WheelView yearWheel;
    /**
     * 公历/农历
     */
    private ArrayWheelAdapter<String> typeAdapter;
    /**
     * 分钟
     */
    private NumericWheelAdapter minuteAdapter;
    private WheelView typeWheel;
    /**
     * Base month lists whose items carry month numbers 1 to N; MonthAdapter swaps between them, or
     * a leap-month copy of chinaMonth.
     */
    private MonthItem[] solarMonth;
    private MonthItem[] chinaMonth;
    private NumericWheelAdapter yearAdapter;

    /**
     * Re-applies dateOpts to the six wheels, so it must run after the wheels are found and after
     * any change to dateOpts.
     */
    private void updateFieldVisibility() {
        setViewVisible(typeWheel, (dateOpts & FLAG_TYPE) == FLAG_TYPE);
        setViewVisible(yearWheel, (dateOpts & FLAG_YEAR) == FLAG_YEAR);
        setViewVisible(monthWheel, (dateOpts & FLAG_MONTH) == FLAG_MONTH);
        setViewVisible(dayWheel, (dateOpts & FLAG_DAY) == FLAG_DAY);
        setViewVisible(hourWheel, (dateOpts & FLAG_HOUR) == FLAG_HOUR);
        setViewVisible(minuteWheel, (dateOpts & FLAG_MINUTE) == FLAG_MINUTE);

    }

    private void applyItemLayouts() {
        int itemLayout = R.layout.oms_mmc_lunar_date_layout_item;
        int textId = R.id.date_text;
        yearAdapter.setItemResource(itemLayout);
        yearAdapter.setItemTextResource(textId);
        monthAdapter.setItemResource(itemLayout);
        monthAdapter.setItemTextResource(textId);
        dayAdapter.setItemResource(itemLayout);
        dayAdapter.setItemTextResource(textId);
        minuteAdapter.setItemResource(itemLayout);
        minuteAdapter.setItemTextResource(textId);
        hourAdapter.setItemResource(itemLayout);
        hourAdapter.setItemTextResource(textId);
        typeAdapter.setItemResource(itemLayout);
        typeAdapter.setItemTextResource(textId);
    }

    private void setViewVisible(View view, boolean visible) {
        view.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Order matters here: solarMonth and chinaMonth must exist before MonthAdapter is built,
     * because its constructor reads one of them according to dateType.
     */
    private void initViews() {
        View.inflate(getContext(), R.layout.live_apply_for_time_picker_view, this);

        Context context = getContext();
        Resources res = context.getResources();

        typeWheel = findViewById(R.id.alc_timepick_type);
        yearWheel = findViewById(R.id.alc_timepick_year);
        monthWheel = findViewById(R.id.alc_timepick_month);
        dayWheel = findViewById(R.id.alc_timepick_day);
        hourWheel = findViewById(R.id.alc_timepick_hour);
        minuteWheel = findViewById(R.id.alc_timepick_minute);
        updateFieldVisibility();

        final String[] solarMonthItems = res.getStringArray(R.array.oms_mmc_calendar_month);
        solarMonth = new MonthItem[solarMonthItems.length];
        for (int idx = 0; idx < solarMonthItems.length; idx++) {
            // Each month item stores its 1-based number, which is later matched by indexOfMonth
            // and passed back into setDateTime.
            solarMonth[idx] = new MonthItem(solarMonthItems[idx], idx + 1);
        }


        final String[] chinaMonthItems = res.getStringArray(R.array.oms_mmc_lunar_month);
        chinaMonth = new MonthItem[chinaMonthItems.length];
        for (int idx = 0; idx < chinaMonthItems.length; idx++) {
            chinaMonth[idx] = new MonthItem(chinaMonthItems[idx], idx + 1);
        }

        // Solar days are built as the number plus a localized day suffix, e.g. "1" + suffix
        // through "31" + suffix.
        solarDay = new String[31];
        String day = res.getString(R.string.oms_mmc_day);
        for (int idx = 1; idx <= solarDay.length; idx++) {
            solarDay[idx - 1] = String.valueOf(idx) + day;
        }

        chinaDay = res.getStringArray(R.array.oms_mmc_lunar_day);

        typeAdapter = new ArrayWheelAdapter<>(context, res.getStringArray(R.array.oms_mmc_date_type));
        // The year range is inclusive, so the wheel holds 2049 - 1901 + 1 = 149 items until
        // setDateTime lowers the maximum for lunar dates.
        yearAdapter = new NumericWheelAdapter(context, MIN_YEAR, MAX_YEAR);
        monthAdapter = new MonthAdapter(context);
        // Starts empty; the day items are filled by the first setDateTime call once the month
        // length is known.
        dayAdapter = new ArrayWheelAdapter<>(getContext(), new String[0]);
        hourAdapter = new ArrayWheelAdapter<>(context, res.getStringArray(R.array.live_apply_for_time));
        // The minute range starts at 0, so the item index is the minute itself, and the label is
        // that number plus a localized minute suffix.
        minuteAdapter = new NumericWheelAdapter(context, MIN_MINUTE, MAX_MINUTE) {
            @Override
            public CharSequence getItemText(int index) {
                return String.valueOf(index) + res.getString(R.string.oms_mmc_minute);
            }
        };

        applyItemLayouts();

        typeWheel.setViewAdapter(typeAdapter);
        // The type wheel is the only wheel that is never made cyclic, here or in setCyclic.
        typeWheel.setCurrentItem(dateType - 1);
        // This view listens to changes on every wheel, so any scroll re-runs setDateTime through
        // onWheelChanged.
        typeWheel.addChangingListener(this);

        yearWheel.setViewAdapter(yearAdapter);
        yearWheel.addChangingListener(this);
        yearWheel.setCyclic(true);

        monthWheel.setViewAdapter(monthAdapter);
        monthWheel.addChangingListener(this);
        monthWheel.setCyclic(true);

        dayWheel.setViewAdapter(dayAdapter);
        dayWheel.addChangingListener(this);
        dayWheel.setCyclic(true);

        hourWheel.setViewAdapter(hourAdapter);
        hourWheel.addChangingListener(this);
        hourWheel.setCyclic(true);

        minuteWheel.setViewAdapter(minuteAdapter);
        minuteWheel.addChangingListener(this);
        minuteWheel.setCyclic(true);
    }

    /**
     * Turns wrap-around scrolling of the year, month, day, hour and minute wheels on or off.
     */
    public void setCyclic(boolean cyclic) {
        yearWheel.setCyclic(cyclic);
        monthWheel.setCyclic(cyclic);
        dayWheel.setCyclic(cyclic);
        hourWheel.setCyclic(cyclic);
        minuteWheel.setCyclic(cyclic);
    }

    /**
     * 获取日子的名称
     */
    private String[] getDayNames(int actualMax) {
        // Copies the first actualMax labels of the calendar chosen by dateType, e.g. 29 for
        // February 2024 in solar mode.
        String[] ret = new String[actualMax];
        String[] days = dateType == DATE_TYPE_SOLAR ? solarDay : chinaDay;
        System.arraycopy(days, 0, ret, 0, actualMax);
        return ret;
    }

    /**
     * 设置日期
     *
     * @param year       西元
     * @param mothOfYear 月，从1开始；农历闰月为闰月月份+12
     * @param dayOfMonth 日
     */
    public void setDateTime(int year, int mothOfYear, int dayOfMonth, int hourOfDay, int minuteOfHour) {

        typeWheel.setCurrentItem(dateType - 1);
        // In lunar mode the top year drops by one, to 2048, so the wheel has one item fewer.
        yearAdapter.setMaxValue(dateType == DATE_TYPE_SOLAR ? MAX_YEAR : MAX_YEAR - 1);
        yearWheel.setCurrentItem(year - MIN_YEAR);

        int day;
        if (dateType == DATE_TYPE_SOLAR) {
            // A month above 12 means a lunar leap month; the solar calendar has none, so the
            // offset is stripped, e.g. 16 becomes 4.
            if (mothOfYear > 12) {
                mothOfYear -= 12;
            }
            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.YEAR, year);
            cal.set(Calendar.MONTH, mothOfYear - 1);
            // Setting the day to 1 before asking for the month length stops a lenient Calendar
            // from rolling the month forward. For example, a current day of 31 with February set
            // would roll into March and report 31 instead of 28 or 29.
            cal.set(Calendar.DAY_OF_MONTH, 1);
            day = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
            monthAdapter.useSolarMonths();
        } else {
            // The month list is rebuilt for each year, so a year with a leap month gets 13 items
            // and the wheel positions after the leap item shift by one.
            int leapm = LunarUtils.getLeapMonth(year);
            monthAdapter.setLeapMonth(leapm);
            // The leap branch is taken only when the encoded month matches this year's real leap
            // month. Otherwise the offset is stripped and the ordinary month of the same number is
            // used.
            boolean isLeapMonth = (mothOfYear > 12) && (mothOfYear - 12 == leapm);
            if (isLeapMonth) {
                day = LunarUtils.getLeapMonthDays(year);
            } else {
                if (mothOfYear > 12) {
                    mothOfYear -= 12;
                }
                day = LunarUtils.getLunarMonthDays(year, mothOfYear);
            }
        }
        // indexOfMonth turns the month number into a list position, which in a leap year can
        // differ from number minus one; an unmatched number falls back to position 0.
        monthWheel.setCurrentItem(monthAdapter.indexOfMonth(mothOfYear));
        // Clamps the day to the month length, e.g. day 31 in a 30-day lunar month becomes 30.
        dayOfMonth = (dayOfMonth > day) ? day : dayOfMonth;
        // The day items are replaced only when a length was found, since getDayNames cannot build
        // an array of size -1.
        if (day != -1) {
            dayAdapter.setItems(getDayNames(day));
        }
        dayWheel.setCurrentItem(dayOfMonth - 1);
        hourWheel.setCurrentItem(hourOfDay);
        minuteWheel.setCurrentItem(minuteOfHour);
    }

    /**
     * 设置日期
     *
     * @param year       西元
     * @param mothOfYear 月
     * @param dayOfMonth 日
     */
    public void setDate(int year, int mothOfYear, int dayOfMonth) {
        // Keeps the hour and minute currently shown on their wheels.
        setDateTime(year, mothOfYear, dayOfMonth, getHourOfDay(), getMinute());
    }

    /**
     * If the month adapter or day adapter is recreated,
     * it should be called.
     */
    public void refreshDate() {
        // Passes the stored month number rather than the wheel position, so a selected leap month
        // keeps its 12 + n code.
        MonthItem item = monthAdapter.getItem(monthWheel.getCurrentItem());
        setDateTime(yearWheel.getCurrentItem() + MIN_YEAR,
                item.monthNumber,
                dayWheel.getCurrentItem() + 1,
                hourWheel.getCurrentItem(),
                minuteWheel.getCurrentItem());
    }

    /**
     * Only the type, year, month and day wheels are covered here; the hour and minute wheels keep
     * their listeners.
     */
    public void removeOnWheelChangedListener(WheelView.OnWheelChangedListener changeListener) {
        typeWheel.removeChangingListener(changeListener);
        yearWheel.removeChangingListener(changeListener);
        monthWheel.removeChangingListener(changeListener);
        dayWheel.removeChangingListener(changeListener);
    }

    public void removeOnWheelScrollListener(WheelView.OnWheelScrollListener scrollListener) {
        typeWheel.removeScrollingListener(scrollListener);
        yearWheel.removeScrollingListener(scrollListener);
        monthWheel.removeScrollingListener(scrollListener);
        dayWheel.removeScrollingListener(scrollListener);
    }

    public void addOnWheelChangedListener(WheelView.OnWheelChangedListener changeListener) {
        typeWheel.addChangingListener(changeListener);
        yearWheel.addChangingListener(changeListener);
        monthWheel.addChangingListener(changeListener);
        dayWheel.addChangingListener(changeListener);
    }

    public void addOnWheelScrollListener(WheelView.OnWheelScrollListener scrollListener) {
        typeWheel.addScrollingListener(scrollListener);
        yearWheel.addScrollingListener(scrollListener);
        monthWheel.addScrollingListener(scrollListener);
        dayWheel.addScrollingListener(scrollListener);
    }

    @Override
    public void onWheelScrollingStarted(WheelView wheel) {
    }

    @Override
    public void onWheelChanged(WheelView wheel, int oldValue, int newValue) {
        // 只要滚动了无论是哪个都会触发这个事件，传递日期进行刷新月份、日子的值
        // 每次修改的类型变量;
        dateType = typeWheel.getCurrentItem() + 1;
        // Re-feeds the current wheel positions so the month list and day count follow the newly
        // chosen year, month or type. Switching type on the wheel keeps the same numbers and does
        // not convert them the way setDateType does.
        MonthItem item = monthAdapter.getItem(monthWheel.getCurrentItem());
        setDateTime(yearWheel.getCurrentItem() + MIN_YEAR,
                item.monthNumber,
                dayWheel.getCurrentItem() + 1,
                hourWheel.getCurrentItem(),
                minuteWheel.getCurrentItem());
    }

    @Override
    public void onWheelScrollingFinished(WheelView wheel) {
        // 只要滚动了无论是哪个都会触发这个事件，传递日期进行刷新月份、日子的值
        dateType = typeWheel.getCurrentItem() + 1;
        // Repeats the onWheelChanged refresh; it runs only if this view is also added as a scroll
        // listener.
        MonthItem item = monthAdapter.getItem(monthWheel.getCurrentItem());
        setDateTime(yearWheel.getCurrentItem() + MIN_YEAR,
                item.monthNumber,
                dayWheel.getCurrentItem() + 1,
                hourWheel.getCurrentItem(),
                minuteWheel.getCurrentItem());
    }

    public int getDateType() {
        return dateType;
    }

    public AbstractWheelTextAdapter getDayAdapter() {
        return dayAdapter;
    }

    public int getDayOfMonth() {
        return dayWheel.getCurrentItem() + 1;
    }

    public WheelView getDayWheelView() {
        return dayWheel;
    }

    public AbstractWheelTextAdapter getHourAdapter() {
        return hourAdapter;
    }

    public int getHourOfDay() {
        return hourWheel.getCurrentItem();
    }

    public WheelView getHourView() {
        return hourWheel;
    }

    public int getMinute() {
        return minuteWheel.getCurrentItem();
    }

    public AbstractWheelTextAdapter getMinuteAdapter() {
        return minuteAdapter;
    }

    public WheelView getMinuteView() {
        return minuteWheel;
    }

    public AbstractWheelTextAdapter getMonthAdapter() {
        return monthAdapter;
    }

    public int getMonthOfYear() {
        // Returns the wheel position plus one. In a lunar leap year, positions after the leap item
        // are one higher than the month number, which setDateType corrects for.
        return monthWheel.getCurrentItem() + 1;
    }

    public WheelView getMonthWheelView() {
        return monthWheel;
    }

    public Calendar getTimeCalendar() {
        int year = getYear();
        int month = getMonthOfYear();
        int day = getDayOfMonth();
        int hourOfDay = getHourOfDay();
        int minute = getMinute();
        Calendar cal = Calendar.getInstance();
        // clear() zeroes the seconds and milliseconds. The fields are taken as the wheels show
        // them, with no conversion by dateType.
        cal.clear();
        // Calendar 的月份从0开始
        cal.set(year, month - 1, day, hourOfDay, minute);
        return cal;
    }

    public long getTimeInMillions() {
        return getTimeCalendar().getTimeInMillis();
    }

    public WheelView getTypeView() {
        return typeWheel;
    }

    public int getYear() {
        return yearWheel.getCurrentItem() + MIN_YEAR;
    }

    public AbstractWheelTextAdapter getYearAdapter() {
        return yearAdapter;
    }

    public WheelView getYearWheelView() {
        return yearWheel;
    }

    /**
     * Swaps the hour labels between two string arrays, which changes the item count and the text
     * of the hour wheel.
     */
    protected void setAccurateHour(boolean showMinute) {
        String[] hours = showMinute ? getContext().getResources().getStringArray(R.array.oms_mmc_time2)
                : getContext().getResources().getStringArray(R.array.oms_mmc_time3);
        hourAdapter.setItems(hours);
    }

    public DatePickerView(Context context) {
        this(context, null);
    }

    @Retention(value = RetentionPolicy.SOURCE)
    public @interface DateType {
    }

    /**
     * @see #MASK_TYPE_TO_DAY
     * @see #MASK_TYPE_TO_HOUR
     * @see #MASK_TYPE_TO_MINUTE
     * @see #MASK_YEAR_TO_DAY
     * @see #MASK_YEAR_TO_HOUR
     * @see #MASK_YEAR_TO_MINUTE
     */
    public void setDateOpts(long opts) {
        dateOpts = opts;
        updateFieldVisibility();
    }

    /**
     * 设置日历类型
     *
     * @param type {@link #DATE_TYPE_SOLAR}, {@link #DATE_TYPE_LUNAR}, {@link #DATE_TYPE_COUNT}
     */
    public void setDateType(int type) {
        // dateType is set before converting, so the setDate call below already builds the month
        // list and day count of the new calendar.
        int orgType = dateType;
        dateType = type;
        if (orgType == type) {
            // pass
        } else if (orgType == DATE_TYPE_SOLAR) {
            // Converts the shown solar date to lunar and shows it, keeping the hour and minute.
            Lunar chineseDate = LunarUtils.solarToLunar(
                    getYear(), getMonthOfYear(), getDayOfMonth());
            setDate(chineseDate.getLunarYear(), chineseDate.getLunarMonth(), chineseDate.getLunarDay());
        } else if (orgType == DATE_TYPE_LUNAR) {

            // 之前在农历
            int year = getYear();
            int month = getMonthOfYear();
            int day = getDayOfMonth();

            // Example with leap month 4: positions 0 to 3 are months 1 to 4, position 4 is the
            // leap fourth month and position 5 is month 5. getMonthOfYear then returns 5 for the
            // leap item and 6 for month 5.
            int leapm = LunarUtils.getLeapMonth(year);
            // A returned value of leap + 1 therefore points at the leap item.
            boolean isLeapMonth = ((leapm > 0) && (month == (leapm + 1)));


            if ((leapm != 0) && (month > leapm)) {
                month--;
            }
            Calendar date = LunarUtils.lunarToSolar(year, isLeapMonth ? month + 12 : month, day);
            setDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH) + 1, date.get(Calendar.DAY_OF_MONTH));
        }
    }

    public DatePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The picker fills its parent before the child layout is inflated into it.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        initViews();
    }

    @Retention(value = RetentionPolicy.SOURCE)
    public @interface DateOpts {
    }

    /**
     * An inner adapter that reads the outer dateType, solarMonth and chinaMonth. It holds the
     * month list the month wheel shows at the moment.
     */
    private class MonthAdapter extends AbstractWheelTextAdapter {
        private Context context;
        private MonthItem[] months;

        protected MonthAdapter(Context context) {
            super(context);
            this.context = context;
            months = (dateType == DATE_TYPE_SOLAR) ? solarMonth : chinaMonth;
        }


        public void setLeapMonth(int leapMonth) {
            if (leapMonth > 0) {
                // Builds 13 items: the months before the leap one, then the leap item with number
                // 12 + leapMonth, then the rest of chinaMonth. This assumes chinaMonth has 12
                // entries.
                MonthItem[] copy = new MonthItem[13];
                System.arraycopy(chinaMonth, 0, copy, 0, leapMonth);

                // The leap label is taken by position from a separate array, e.g. leap month 4
                // uses entry 3.
                String leap = context.getResources().getStringArray(R.array.oms_mmc_leap_month)[leapMonth - 1];
                copy[leapMonth] = new MonthItem(leap, 12 + leapMonth);
                System.arraycopy(chinaMonth, leapMonth, copy, leapMonth + 1, chinaMonth.length - leapMonth);
                months = copy;
            } else {
                months = chinaMonth;
            }
            // Tells the wheel that the item count and labels may have changed.
            notifyDataChangedEvent();
        }

        public void useSolarMonths() {
            months = solarMonth;
            notifyDataChangedEvent();
        }

        public int indexOfMonth(int month) {
            for (int i = 0; i < months.length; i++) {
                if (months[i].monthNumber == month) {
                    return i;
                }
            }
            return 0;
        }

        /**
         * There is no bounds check here, unlike getItemText, so the index must come from the
         * current list.
         */
        public MonthItem getItem(int index) {
            return months[index];
        }

        @Override
        public CharSequence getItemText(int index) {
            // Returns null for positions outside the current list.
            if (index < 0 || months == null || index >= months.length) {
                return null;
            }
            return months[index].text;
        }

        @Override
        public int getItemsCount() {
            return (months != null) ? months.length : 0;
        }
    }

    /**
     * Pairs a month label with its number: 1 to 12 for ordinary months, or 12 + n for the lunar
     * leap month after month n.
     */
    class MonthItem {

        public MonthItem(String text, int monthNumber) {
            this.text = text;
            this.monthNumber = monthNumber;
        }

        String text;
        int monthNumber;
    }
}
