// Stand-in for the maker's lunar date-time picker (not served): wheels for calendar type (solar or lunar),
// year, month, day and hour, a "hour unknown" box and a confirm button. Confirming tells the date-set
// listener the type (TYPE_SOLAR or TYPE_LUNAR: the calendar the date was picked in), the date as a solar
// year, month and day (a lunar pick is converted; its callers take these as a solar date), the hour and the
// date as text in the calendar picked (a lunar leap month shown as such).
package oms.mmc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import java.util.Calendar;

import oms.mmc.fileutil.LunarFormatter;
import oms.mmc.numerology.Lunar;
import oms.mmc.numerology.LunarCalendar;
import oms.mmc.widget.wheel.AbstractWheelTextAdapter;
import oms.mmc.widget.wheel.ArrayWheelAdapter;
import oms.mmc.widget.wheel.NumericWheelAdapter;

public class LunarDateTimeView extends LinearLayout {

    public static final int TYPE_SOLAR = 0;
    public static final int TYPE_LUNAR = 1;
    private static final int MIN_YEAR = 1901;
    private static final int MAX_YEAR = 2049;

    /** Base of the date-set listeners. */
    public interface OnDateSetListener {
    }

    public interface OnSimpleDateSetListener extends OnDateSetListener {
        void onDateSet(LunarDateTimeView picker, int type, int year, int monthOfYear, int dayOfMonth, int hour, String date);
    }

    public interface OnAccurateDateSetListener extends OnDateSetListener {
        void onAccurateDateSet(LunarDateTimeView picker, int type, int year, int monthOfYear, int dayOfMonth, int hour,
                               String date, boolean accurateTime);
    }

    private final WheelView typeWheel;
    private final WheelView yearWheel;
    private final WheelView monthWheel;
    private final WheelView dayWheel;
    private final WheelView hourWheel;
    private final CheckBox hourUnknown;
    private final MonthAdapter monthAdapter;
    private final NumericWheelAdapter dayAdapter;
    private OnDateSetListener listener;
    private int type = TYPE_SOLAR;
    private boolean updating;

    public LunarDateTimeView(Context context) {
        this(context, null);
    }

    public LunarDateTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(HORIZONTAL);
        typeWheel = addWheel(context, wheels);
        yearWheel = addWheel(context, wheels);
        monthWheel = addWheel(context, wheels);
        dayWheel = addWheel(context, wheels);
        hourWheel = addWheel(context, wheels);
        addView(wheels, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        hourUnknown = new CheckBox(context);
        hourUnknown.setText("时辰不详");
        bar.addView(hourUnknown, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        Button confirm = new Button(context);
        confirm.setText("确定");
        confirm.setOnClickListener(v -> dispatchDateSet());
        bar.addView(confirm);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        typeWheel.setViewAdapter(new ArrayWheelAdapter<>(context, new String[]{"公历", "农历"}));
        yearWheel.setViewAdapter(new NumericWheelAdapter(context, MIN_YEAR, MAX_YEAR));
        monthAdapter = new MonthAdapter(context);
        monthWheel.setViewAdapter(monthAdapter);
        dayAdapter = new NumericWheelAdapter(context, 1, 31);
        dayWheel.setViewAdapter(dayAdapter);
        String[] hours = new String[24];
        for (int h = 0; h < 24; h++) {
            hours[h] = h + "时";
        }
        hourWheel.setViewAdapter(new ArrayWheelAdapter<>(context, hours));
        hourUnknown.setOnCheckedChangeListener((b, checked) -> hourWheel.setEnabled(!checked));

        WheelView.OnWheelChangedListener refresh = (wheel, oldValue, newValue) -> onWheelsChanged(wheel);
        typeWheel.addChangingListener(refresh);
        yearWheel.addChangingListener(refresh);
        monthWheel.addChangingListener(refresh);
        Calendar now = Calendar.getInstance();
        initDate(TYPE_SOLAR, now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH),
                now.get(Calendar.HOUR_OF_DAY));
    }

    private static WheelView addWheel(Context context, LinearLayout parent) {
        WheelView wheel = new WheelView(context);
        parent.addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    /** Shows a date: type TYPE_SOLAR or TYPE_LUNAR, month 1-12 (lunar leap month + 12), hour 0-23. */
    public void initDate(int type, int year, int monthOfYear, int dayOfMonth, int hour) {
        updating = true;
        this.type = type == TYPE_LUNAR ? TYPE_LUNAR : TYPE_SOLAR;
        typeWheel.setCurrentItem(this.type);
        yearWheel.setCurrentItem(Math.max(MIN_YEAR, Math.min(MAX_YEAR, year)) - MIN_YEAR);
        monthAdapter.load(this.type, getYear());
        monthWheel.setCurrentItem(monthAdapter.indexOf(monthOfYear));
        updateDays();
        dayWheel.setCurrentItem(Math.min(dayOfMonth, dayAdapter.getItemsCount()) - 1);
        hourWheel.setCurrentItem(Math.max(0, Math.min(23, hour)));
        updating = false;
    }

    public void setOnDateSetListener(OnDateSetListener listener) {
        this.listener = listener;
    }

    public WheelView getYearWheelView() {
        return yearWheel;
    }

    public int getType() {
        return type;
    }

    public int getYear() {
        return yearWheel.getCurrentItem() + MIN_YEAR;
    }

    public int getMonthOfYear() {
        return monthAdapter.monthAt(monthWheel.getCurrentItem());
    }

    public int getDayOfMonth() {
        return dayWheel.getCurrentItem() + 1;
    }

    public int getHourOfDay() {
        return hourWheel.getCurrentItem();
    }

    private void onWheelsChanged(WheelView wheel) {
        if (updating) {
            return;
        }
        updating = true;
        int newType = typeWheel.getCurrentItem();
        if (wheel == typeWheel && newType != type) {
            convertShownDate(newType);
        } else if (wheel == yearWheel) {
            int month = getMonthOfYear();
            monthAdapter.load(type, getYear());
            monthWheel.setCurrentItem(monthAdapter.indexOf(month));
        }
        int day = getDayOfMonth();
        updateDays();
        dayWheel.setCurrentItem(Math.min(day, dayAdapter.getItemsCount()) - 1);
        updating = false;
    }

    /** Switching calendars shows the same day in the other calendar. */
    private void convertShownDate(int newType) {
        int year = getYear();
        int month = getMonthOfYear();
        int day = Math.min(getDayOfMonth(), daysIn(type, year, month));
        int toYear;
        int toMonth;
        int toDay;
        if (newType == TYPE_LUNAR) {
            Lunar lunar = LunarCalendar.solarToLunar(year, month, day);
            toYear = lunar.getLunarYear();
            toMonth = lunar.getLunarMonth();
            toDay = lunar.getLunarDay();
        } else {
            Calendar solar = LunarCalendar.toSolarCalendar(year, month, day);
            toYear = solar.get(Calendar.YEAR);
            toMonth = solar.get(Calendar.MONTH) + 1;
            toDay = solar.get(Calendar.DAY_OF_MONTH);
        }
        type = newType;
        yearWheel.setCurrentItem(Math.max(MIN_YEAR, Math.min(MAX_YEAR, toYear)) - MIN_YEAR);
        monthAdapter.load(type, getYear());
        monthWheel.setCurrentItem(monthAdapter.indexOf(toMonth));
        updateDays();
        dayWheel.setCurrentItem(Math.min(toDay, dayAdapter.getItemsCount()) - 1);
    }

    private void updateDays() {
        dayAdapter.setMaxValue(daysIn(type, getYear(), getMonthOfYear()));
    }

    private static int daysIn(int type, int year, int month) {
        if (type == TYPE_LUNAR) {
            int days = LunarCalendar.getMonthDays(year, month);
            return days > 0 ? days : 30;
        }
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private void dispatchDateSet() {
        int year = getYear();
        int month = getMonthOfYear();
        int day = getDayOfMonth();
        boolean accurate = !hourUnknown.isChecked();
        int hour = accurate ? getHourOfDay() : 0;
        String date = type == TYPE_LUNAR
                ? LunarFormatter.formatLunar(getContext(), year, month > 12 ? month - 12 : month, day, month > 12)
                : LunarFormatter.formatSolar(getContext(), year, month, day);
        if (accurate) {
            date = date + " " + hour + "时";
        }
        if (type == TYPE_LUNAR) {
            Calendar solar = LunarCalendar.toSolarCalendar(year, month, day);
            year = solar.get(Calendar.YEAR);
            month = solar.get(Calendar.MONTH) + 1;
            day = solar.get(Calendar.DAY_OF_MONTH);
        }
        if (listener instanceof OnSimpleDateSetListener) {
            ((OnSimpleDateSetListener) listener).onDateSet(this, type, year, month, day, hour, date);
        } else if (listener instanceof OnAccurateDateSetListener) {
            ((OnAccurateDateSetListener) listener).onAccurateDateSet(this, type, year, month, day, hour, date, accurate);
        }
    }

    /** Months of the shown year: 1-12, and for a lunar year with a leap month that month (+12) after its own. */
    private static final class MonthAdapter extends AbstractWheelTextAdapter {
        private int[] months = new int[0];

        MonthAdapter(Context context) {
            super(context);
        }

        void load(int type, int year) {
            int leap = type == TYPE_LUNAR ? LunarCalendar.getLeapMonth(year) : 0;
            months = new int[leap > 0 ? 13 : 12];
            int i = 0;
            for (int m = 1; m <= 12; m++) {
                months[i++] = m;
                if (m == leap) {
                    months[i++] = m + 12;
                }
            }
            this.type = type;
            notifyDataChangedEvent();
        }

        private int type;

        int indexOf(int month) {
            for (int i = 0; i < months.length; i++) {
                if (months[i] == month) {
                    return i;
                }
            }
            return 0;
        }

        int monthAt(int index) {
            return months.length == 0 ? 1 : months[Math.max(0, Math.min(index, months.length - 1))];
        }

        @Override
        public int getItemsCount() {
            return months.length;
        }

        @Override
        public CharSequence getItemText(int index) {
            if (index < 0 || index >= months.length) {
                return null;
            }
            return type == TYPE_LUNAR ? Lunar.monthName(months[index]) : months[index] + "月";
        }
    }
}
