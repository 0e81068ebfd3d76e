package com.lanvovo.dashi.live.enums;

/**
 * The seat mode of a live room: normal queueing or bidding for the seat.
 */
public enum RoomModeEnum {
    /**
     * 普通模式
     */
    NORMAL,
    /**
     * 竞价模式
     */
    BIDDING
}
