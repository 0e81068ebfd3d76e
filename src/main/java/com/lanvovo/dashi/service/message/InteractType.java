package com.lanvovo.dashi.service.message;

/**
 * Kinds of interaction messages, as the message API filters them.
 */
public enum InteractType {
    ALL("0"),
    LIKE("1"),
    COMMENT("2"),
    REPLY_TOPIC("3"),
    INVITE("4"),
    USER_TOPIC("5");

    private final String type;

    InteractType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
