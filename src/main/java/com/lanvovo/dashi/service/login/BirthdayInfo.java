/*
 * Holds a birthday for submission: a fixed timestamp and calendar type, set once, plus one mutable
 * display string.
 */
package com.lanvovo.dashi.service.login;

import com.lanvovo.dashi.service.base.CalendarTypeEnum;

import java.io.Serializable;

/**
 * 修改资料时提交的生日：秒级时间戳、历法，以及界面上显示的文字。
 */
public class BirthdayInfo implements Serializable {

    /** 秒级时间戳 */
    private final long timestamp;
    private final CalendarTypeEnum calendarType;
    /**
     * This field is not final and the constructor does not set it, so it stays null until
     * setPrettyBirthday is called.
     */
    private String prettyBirthday;

    public BirthdayInfo(long timestamp, CalendarTypeEnum calendarType) {
        this.timestamp = timestamp;
        this.calendarType = calendarType;
    }

    /**
     * 以字符串给出的秒级时间戳，与 User 的 birthday 字段同格式
     */
    public String getTimestamp() {
        // No unit conversion happens here. For example, 1500000000 becomes "1500000000".
        return String.valueOf(timestamp);
    }

    public CalendarTypeEnum getCalendarType() {
        return calendarType;
    }

    public String getPrettyBirthday() {
        return prettyBirthday;
    }

    public void setPrettyBirthday(String prettyBirthday) {
        this.prettyBirthday = prettyBirthday;
    }
}
