/*
 * Maps each chat message kind to its integer type code, which the chat item binders compare
 * against message types. toString() returns the bare code, so the constant turns into its number
 * wherever it is used in string contexts.
 */
package com.lanvovo.dashi.answer.chat.enums;

/**
 * 聊天消息类型枚举
 */

public enum MsgTypeEnum {

    /**
     * 文字
     */
    TEXT(1),

    /**
     * 图片
     */
    IMAGE(2),

    /**
     * 语音
     */
    VOICE(3),

    /**
     * 打赏
     */
    REWARD(5),

    /**
     * 推荐服务
     */
    RECOMMEND_SERVER(6),

    /**
     * 付费服务
     */
    PAY_SERVER(7),

    /**
     * 老师寄语
     */
    TEACHER_INTRODUCTION(8),

    /**
     * 商品推荐
     */
    RECOMMEND_GOODS(11);

    /**
     * Numeric codes are not contiguous, so ordinal() cannot stand in for getCode().
     */
    private int mCode;

    MsgTypeEnum(int code) {
        this.mCode = code;
    }

    public int getCode() {
        return mCode;
    }

    /**
     * Returns the code rather than the constant name, so string concatenation yields for example
     * "2" for IMAGE.
     */
    @Override
    public String toString() {
        return String.valueOf(mCode);
    }
}
