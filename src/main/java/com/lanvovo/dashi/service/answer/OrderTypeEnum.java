/*
 * Each tab carries an int code from 0 to 4 in declaration order, so getCode() matches ordinal()
 * here.
 */
package com.lanvovo.dashi.service.answer;

/**
 * Order list tabs.
 */
public enum OrderTypeEnum {
    CONSULT(0),
    FAST(1),
    QUESTION(2),
    EAVESDROP(3),
    SHOP(4);

    private final int code;

    OrderTypeEnum(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
