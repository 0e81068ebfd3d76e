package com.lanvovo.dashi.association_enter;

/**
 * The "type" a fans group list is asked for.
 */
public enum FansGroupShowTypeEnum {
    /**
     * Every group of the user.
     */
    ALL("all");

    private final String type;

    FansGroupShowTypeEnum(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
