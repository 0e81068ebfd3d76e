package com.lanvovo.dashi.live.datapicker;

/**
 * Called by LunarDatePickerDialog on confirm with the solar date and time picked, the calendar
 * type (1 solar, 2 lunar) and the date as text in that calendar.
 */
public interface OnDateSetListener {
    void onDateSet(DatePickerView view, int type, int year, int month, int day, int hour, int minute, String dateText);
}
