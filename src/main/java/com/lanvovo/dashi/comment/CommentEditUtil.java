package com.lanvovo.dashi.comment;

/**
 * CommentEditUtil
 *
 */
public final class CommentEditUtil {

    /**
     * 空实现
     */
    public static void bindEditCallback(
            final CommentEditBottomFragment.BottomEvent callback
            ) {
    }
}
