package com.lanvovo.dashi.service.base;

/**
 * Gender codes as the server stores them.
 */
public enum SexEnum {
    UNKNOWN(0),
    MALE(1),
    FEMALE(2);

    private final int code;

    SexEnum(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
