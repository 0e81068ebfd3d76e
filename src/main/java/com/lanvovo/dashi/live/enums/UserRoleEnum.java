package com.lanvovo.dashi.live.enums;

/**
 * The role a user has in a live room.
 */
public enum UserRoleEnum {
    /**
     * 主播（老师）
     */
    TEACHER,
    /**
     * 房管
     */
    MANAGER,
    /**
     * 已上座用户
     */
    SEAT_UP_USER,
    /**
     * 排队中的第一位用户
     */
    SEAT_QUEUE_FIRST_USER,
    /**
     * 排队中的用户
     */
    SEAT_QUEUE_USER,
    /**
     * 普通用户
     */
    NORMAL_USER,
    /**
     * 被禁言用户
     */
    FORBID_SPEAK,
    /**
     * 游客（未登录）
     */
    VISITOR
}
