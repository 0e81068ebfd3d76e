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

    /**
     * The gender a server code stands for; a code no gender has maps to UNKNOWN.
     */
    public static SexEnum mapping(int code) {
        for (SexEnum sex : values()) {
            if (sex.code == code) {
                return sex;
            }
        }
        return UNKNOWN;
    }
}
