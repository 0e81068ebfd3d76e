/*
 * Maps the seat-queue states to the integer codes 0, 1 and 2. The static helpers compare a raw
 * code against one constant, so an unknown code simply yields false.
 */
package com.lanvovo.dashi.live.room.enums;

/**
 * @Description ：上麦排队状态枚举
 */
public enum SitStatus {

    /**
     * 正常状态
     */
    NORMAL(0),
    /**
     * 排队中
     */
    IN_SEAT_QUEUE(1),
    /**
     * 已上麦
     */
    SEAT_UP(2);

    private int mCode;

    SitStatus(int code) {
        mCode = code;
    }

    public static boolean isInSeatQueue(int code) {
        return IN_SEAT_QUEUE.getCode() == code;
    }

    public static boolean isSeatUp(int code) {
        return SEAT_UP.getCode() == code;
    }

    public int getCode() {
        return mCode;
    }
}
