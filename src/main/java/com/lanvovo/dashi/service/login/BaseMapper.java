package com.lanvovo.dashi.service.login;

import com.lanvovo.dashi.service.base.CalendarTypeEnum;

import java.io.Serializable;

/**
 * A birthday as the profile editor holds it: the user's birthday value and its calendar.
 */
public class BaseMapper implements Serializable {

    private final String birthday;
    private final CalendarTypeEnum calendarType;

    public BaseMapper(String birthday, CalendarTypeEnum calendarType) {
        this.birthday = birthday;
        this.calendarType = calendarType;
    }

    public String getBirthday() {
        return birthday;
    }

    public CalendarTypeEnum getCalendarType() {
        return calendarType;
    }
}
