package com.lanvovo.dashi.service.answer.enums;

/**
 * Sort keys of the teacher lists, sent as the "sort" parameter (SYNTHESIZE sends none; FILTER only
 * opens the filter popup).
 */
public enum SortEnum {
    SYNTHESIZE(""),
    STAR("score"),
    ANSWERS("service"),
    PRICE("price"),
    ACTIVE("active"),
    FILTER("");

    private final String code;

    SortEnum(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
