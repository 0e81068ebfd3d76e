/*
 * Mutable holder for one pick from a LunarDateTimeView: the view itself, type, year, month, day,
 * hour and date text, set through the constructor or setters and read back through getters.
 */
package com.talvavan.lingjidashi.base.lib.utils.pickers;

import oms.mmc.widget.LunarDateTimeView;

public class LunarDateTimePickInfo {

    private int type;

    private int year;

    private int monthOfYear;

    private int dayOfMonth;

    /**
     * This is 0 when the object is built as the initial value in DismissPickInfoObservable, since
     * that path reads no hour from the picker.
     */
    private int hour;

    /**
     * Holds the text the picker passes to its callback; the initial value carries an empty string
     * instead.
     */
    private String date;

    /**
     * Keeps a reference to the view that produced the values, so the view stays reachable for as
     * long as this holder does.
     */
    private LunarDateTimeView picker;


    /**
     * Values are stored exactly as given, with no range or null checks.
     */
    public LunarDateTimePickInfo(LunarDateTimeView picker, int type, int year, int monthOfYear, int dayOfMonth, int hour, String date) {
        this.picker = picker;
        this.type = type;
        this.year = year;
        this.monthOfYear = monthOfYear;
        this.dayOfMonth = dayOfMonth;
        this.hour = hour;
        this.date = date;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setPicker(LunarDateTimeView picker) {
        this.picker = picker;
    }

    public void setMonthOfYear(int monthOfYear) {
        this.monthOfYear = monthOfYear;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public void setDayOfMonth(int dayOfMonth) {
        this.dayOfMonth = dayOfMonth;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getYear() {
        return year;
    }

    public int getType() {
        return type;
    }

    public LunarDateTimeView getPicker() {
        return picker;
    }

    public int getMonthOfYear() {
        return monthOfYear;
    }

    public int getHour() {
        return hour;
    }

    public int getDayOfMonth() {
        return dayOfMonth;
    }

    public String getDate() {
        return date;
    }

    @Override
    public String toString() {
        // The picker is printed through its own toString, so the output depends on that view.
        return "LunarDataTimePickInfo{" +
                "picker=" + picker +
                ", type=" + type +
                ", year=" + year +
                ", monthOfYear=" + monthOfYear +
                ", dayOfMonth=" + dayOfMonth +
                ", hour=" + hour +
                ", date='" + date + '\'' +
                '}';
    }
}
