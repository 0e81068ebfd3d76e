/*
 * Lists the three bidding states a user can be in, with no attached values.
 */
package com.lanvovo.dashi.live.room.enums;

public enum UserBiddingStateEnum {
    /**
     * 可获取竞价
     */
    GET_SUCCESS,
    /**
     * 踢出竞价
     */
    KICKOUT,
    /**
     * 拥有竞价
     */
    BIDDING_SUCCESS
}
