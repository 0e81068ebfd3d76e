package com.lanvovo.dashi.service.home;

/**
 * Home screen tabs; the code is the page index the home pager is keyed by.
 */
public enum HomeTypeEnum {
    LIVE(0),
    RECOMMEND(1),
    ZIXUN(2),
    MESSAGE(3),
    MINE(4),
    BROADCAST_STATION(5);

    private final int code;

    HomeTypeEnum(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
