package com.lanvovo.dashi.me.follow.model;

/**
 * Which side of the friend relation a friend list shows, sent as the list request's "type".
 */
public enum FriendTypeEnum {

    /**
     * 我关注的人
     */
    LIKE(1),
    /**
     * 我的粉丝
     */
    FANS(2);

    private final int type;

    FriendTypeEnum(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
