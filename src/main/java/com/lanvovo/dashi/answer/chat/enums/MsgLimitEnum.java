/*
 * Gives the two values of a user's chat-restriction flag: 1 restricts sending, 0 lifts the
 * restriction.
 */
package com.lanvovo.dashi.answer.chat.enums;

/**
 * 用户对话限制状态
 */

public enum MsgLimitEnum {
    /**
     * 限制
     */
    LIMIT(1),

    /**
     * 解除限制
     */
    REMOVE_LIMIT(0);

    /**
     * Integer flag read through getCode(), set once by each constant.
     */
    private int mCode;

    MsgLimitEnum(int code) {
        this.mCode = code;
    }

    public int getCode() {
        return mCode;
    }
}
