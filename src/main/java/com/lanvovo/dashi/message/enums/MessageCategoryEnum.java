package com.lanvovo.dashi.message.enums;

/**
 * Message categories, sent as the "type" of the message list, read and status requests.
 */
public enum MessageCategoryEnum {
    /** 系统通知 */
    NOTICE("system"),
    /** 服务消息 */
    SERVER("service"),
    /** 互动消息 */
    INTERACT("interact");

    private final String type;

    MessageCategoryEnum(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
