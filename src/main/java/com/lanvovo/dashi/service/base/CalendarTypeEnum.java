/*
 * The codes follow declaration order, 0 for solar and 1 for lunar; other code reads them through
 * getCode().
 */
package com.lanvovo.dashi.service.base;

/**
 * Birthday calendar: solar or lunar.
 */
public enum CalendarTypeEnum {
    SOLAR(0),
    LUNAR(1);

    private final int code;

    CalendarTypeEnum(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
