package com.lanvovo.dashi.live.room.enums;

/**
 * Mic state of a seated user.
 */
public enum SeatUpMicStatusEnum {
    /**
     * 正在说话
     */
    PLAYING,
    /**
     * 闭麦
     */
    CLOSE_MIC,
    /**
     * 断开连接
     */
    LOST_CONNECTION
}
