package com.lanvovo.dashi.service.base;

/**
 * Sort direction, sent as the "order" parameter.
 */
public enum OrderEnum {
    ASC("asc"),
    DESC("desc");

    private final String code;

    OrderEnum(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
