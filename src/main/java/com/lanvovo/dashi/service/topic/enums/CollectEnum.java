/*
 * COLLECT carries code 0 and TOPIC code 1, read through getCode.
 */
package com.lanvovo.dashi.service.topic.enums;

/**
 * Tabs of the collection page.
 */
public enum CollectEnum {
    COLLECT(0),
    TOPIC(1);

    private final int code;

    CollectEnum(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
