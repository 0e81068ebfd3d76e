package com.lanvovo.dashi.live.enums;

/**
 * Which user list the room-user page manages: everyone in the room, or the seat applicants.
 */
public enum UserManagerTypeEnum {
    /**
     * 房间用户
     */
    ROOM_USER,
    /**
     * 上座用户
     */
    SEAT_UP_USER
}
