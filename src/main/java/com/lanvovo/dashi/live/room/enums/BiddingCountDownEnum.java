/*
 * Names the two bidding countdown commands, start and reset, each holding the lowercase string
 * returned by getState.
 */
package com.lanvovo.dashi.live.room.enums;

/**
 * 描述：直播间竞价倒计时控制
 *
 */
public enum BiddingCountDownEnum {
    /**
     * 开始
     */
    START("start"),
    /**
     * 重置
     */
    RESET("reset");

    /**
     * 状态
     */
    private final String state;

    BiddingCountDownEnum(String state) {
        this.state = state;
    }

    public String getState() {
        return state;
    }
}
