package com.lanvovo.dashi.service.topic.enums;

/**
 * Whether a topic is posted anonymously.
 */
public enum AnonymousEnum {
    NOT_ANONYMOUS(0),
    ANONYMOUS(1);

    private final int code;

    AnonymousEnum(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
