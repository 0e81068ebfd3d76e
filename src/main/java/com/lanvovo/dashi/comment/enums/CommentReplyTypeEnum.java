package com.lanvovo.dashi.comment.enums;

/**
 * What a reply answers: the comment itself, or another reply under it.
 */
public enum CommentReplyTypeEnum {
    REPLY_COMMENT(1),
    REPLY_REPLY(2);

    private final int code;

    CommentReplyTypeEnum(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
