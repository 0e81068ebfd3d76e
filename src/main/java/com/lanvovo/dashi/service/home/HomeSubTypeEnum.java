package com.lanvovo.dashi.service.home;

/**
 * Sub pages of the home recommend tab.
 */
public enum HomeSubTypeEnum {
    RECOMMEND(0),
    FOLLOW(1),
    LIVE(2),
    TOPIC(3),
    DAY_SIGN(4);

    private final int code;

    HomeSubTypeEnum(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
