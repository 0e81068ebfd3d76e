/*
 * The sort direction, whose code goes into the list request.
 */
package com.lanvovo.dashi.call.sort;

/**
 * 排序方向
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
