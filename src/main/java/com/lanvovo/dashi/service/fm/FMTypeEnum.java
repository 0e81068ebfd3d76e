/*
 * Maps each FM list kind to the lower-case text that getType returns.
 */
package com.lanvovo.dashi.service.fm;

/**
 * Kinds of FM programme lists.
 */
public enum FMTypeEnum {
    TEACHER("teacher"),
    CUSTOMIZE("customize"),
    ALBUM("album");

    private final String type;

    FMTypeEnum(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
