/*
 * Names the two like states, each with an int code (LIKE 1, CANCEL_LIKE 2) that toString returns
 * as text; the two mapping methods turn a code or a boolean back into a state.
 */
package com.lanvovo.dashi.comment.enums;

/**
 * 点赞状态
 */
public enum CommentLikeStatusEnum {
    LIKE(1),
    CANCEL_LIKE(2);

    private int mCode;

    CommentLikeStatusEnum(int code) {
        this.mCode = code;
    }

    public static boolean isLike(CommentLikeStatusEnum current) {
        return LIKE == current;
    }

    /**
     * Any code other than 1, including 2, 0 or a negative value, yields CANCEL_LIKE.
     */
    public static CommentLikeStatusEnum mapping(int code) {
        if (LIKE.getCode() == code) {
            return LIKE;
        }
        if (CANCEL_LIKE.getCode() == code) {

        }
        return CANCEL_LIKE;
    }

    public int getCode() {
        return mCode;
    }

    @Override
    public String toString() {
        return String.valueOf(mCode);
    }

    public static CommentLikeStatusEnum mapping(boolean isLike) {
        return isLike ? LIKE : CANCEL_LIKE;
    }
}
