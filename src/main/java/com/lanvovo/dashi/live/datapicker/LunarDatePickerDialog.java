/*
 * Dialog for picking a date and hour on either the solar or the lunar calendar. initData sets a
 * default year, starts the picker at today's month, day and time, and wires the two calendar-type
 * buttons and the confirm button. On confirm, the handler reads the picker and builds a display
 * string in the chosen calendar. It converts a lunar choice to a solar year, month and day, then
 * passes everything to the OnDateSetListener. The cyclic setting can be given either before or
 * after the picker view exists.
 */
package com.lanvovo.dashi.live.datapicker;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.live.R;
import com.talvavan.lingjidashi.base.lib.utils.pickers.dialog.BaseDialog;

import java.util.Calendar;

import oms.mmc.fileutil.LunarFormatter;
import oms.mmc.numerology.LunarCalendar;

public class LunarDatePickerDialog extends BaseDialog {

    private DatePickerView datePickerView;

    private OnDateSetListener listener;

    /**
     * Zero means no year was given, and initData then falls back to the current year.
     */
    private int year;

    /**
     * Boxed so that null can mean "never set", which leaves the picker's own default in place in
     * initPicker.
     */
    private Boolean cyclic;

    public LunarDatePickerDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.live_apply_for_data_time_dalog;
    }

    public LunarDatePickerDialog(Context context, int year) {
        this(context);
        this.year = year;
    }

    public void setOnDateSetListener(OnDateSetListener listener) {
        this.listener = listener;
    }

    /**
     * Wrap-around scrolling of the wheels; the picker's own default (on) holds until this is called.
     */
    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        // Before initData runs, the picker is still null, so the value is only stored here and
        // applied later by initPicker.
        if (datePickerView != null) {
            datePickerView.setCyclic(cyclic);
        }
    }

    @Override
    protected void initData() {

        if (year == 0) {
            year = Calendar.getInstance().get(Calendar.YEAR);
        }

        initPicker(year);

        findViewById(R.id.lunar_date_solar_radiobtn).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Type 1 is treated as solar on confirm; any other type, here 2, is
                        // treated as lunar.
                        datePickerView.setDateType(1);
                    }
                }
        );

        findViewById(R.id.lunar_date_lunar_radiobtn).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        datePickerView.setDateType(2);
                    }
                }
        );

        findViewById(R.id.lunar_date_confirm_btn).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        int dateType = datePickerView.getDateType();
                        int selectYear = datePickerView.getYear();
                        int selectMonth = datePickerView.getMonthOfYear();
                        int selectDay = datePickerView.getDayOfMonth();
                        int selectHour = datePickerView.getHourOfDay();
                        int selectMinute = datePickerView.getMinute();

                        String formatString;

                        // The formatter's solar label is stripped and the hour plus the hour
                        // character is appended. The minute is read but never appears in the
                        // string.
                        if (dateType == 1) {
                            formatString = LunarFormatter.formatSolar(getContext(), selectYear, selectMonth, selectDay);
                            formatString = formatString.replace("公历", "").trim();
                            formatString += selectHour + "时";
                        } else {
                            // The lunar month wheel holds an extra slot for the leap month, placed
                            // right after the ordinary month it repeats. With leap month 4, wheel
                            // value 5 is the leap fourth month and value 6 is the fifth month.
                            int lunarLeapMonth = LunarCalendar.getLeapMonth(selectYear);
                            boolean isLeapMonth = lunarLeapMonth > 0 && selectMonth == lunarLeapMonth + 1;


                            formatString = formatLunar(selectYear, selectMonth, selectDay, lunarLeapMonth);
                            formatString = formatString.replace("农历", "").trim();
                            formatString += selectHour + "时";

                            // Shifts the wheel value back to the real month number. In the example
                            // above, 5 becomes 4 and 6 becomes 5, while isLeapMonth keeps the two
                            // fourth months apart.
                            if (lunarLeapMonth != 0 && selectMonth > lunarLeapMonth) {
                                selectMonth = selectMonth - 1;
                            }

                            //将农历换成公历，这里的月份是公历的，所以是下来的需要+1
                            Calendar calendar = LunarCalendar.toSolarCalendar(selectYear, isLeapMonth ? selectMonth + 12 : selectMonth, selectDay);
                            // The leap month is passed to toSolarCalendar as month plus 12, for
                            // example 16 for a leap fourth month. The listener then receives a
                            // solar year, a month from 1 to 12 and a day, while dateType stays 2
                            // and the string stays lunar.
                            selectYear = calendar.get(Calendar.YEAR);
                            selectMonth = calendar.get(Calendar.MONTH) + 1;
                            selectDay = calendar.get(Calendar.DATE);
                            selectHour = datePickerView.getHourOfDay();
                            selectMinute = datePickerView.getMinute();
                        }


                        // Runs after dismiss. The hour and minute are passed unchanged from the
                        // picker in both calendars.
                        listener.onDateSet(
                                datePickerView,
                                dateType,
                                selectYear,
                                selectMonth,
                                selectDay,
                                selectHour,
                                selectMinute,
                                formatString);
                    }
                }
        );
    }

    @Override
    public void onShow() {

    }

    @Override
    protected void onViewCreated(View v) {

    }

    /**
     * 初始化dialog 中的 picker
     *
     * @param year 默认year
     */
    private void initPicker(int year) {
        datePickerView = findViewById(R.id.base_lunar_data_time);
        datePickerView.setDateOpts(1048560L);
        // Hides the title and shows the solar/lunar switch.
        findViewById(R.id.title).setVisibility(View.GONE);
        findViewById(R.id.date_type).setVisibility(View.VISIBLE);


        // The picker starts at the given year, but at today's month, day, hour and minute.
        Calendar calendar = Calendar.getInstance();
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DATE);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        datePickerView.setDateTime(year, month, day, hour, minute);
        // Applies a cyclic value that was set before the picker view existed.
        if (cyclic != null) {
            datePickerView.setCyclic(cyclic);
        }
    }

    /**
     * Uses the same wheel rule as the confirm handler. With leap month 4, month 5 is formatted as
     * the leap fourth month and month 6 as the fifth month. When lunarLeapMonth is 0, the month
     * passes through unchanged and is never marked as leap.
     */
    public String formatLunar(int year, int month, int day, int lunarLeapMonth) {
        boolean isLeapMonth = !(lunarLeapMonth == 0 || month != (lunarLeapMonth + 1));

        if (lunarLeapMonth != 0 && month > lunarLeapMonth) {
            month = month - 1;
        }

        return LunarFormatter.formatLunar(getContext(), year, month, day, isLeapMonth);

    }
}
