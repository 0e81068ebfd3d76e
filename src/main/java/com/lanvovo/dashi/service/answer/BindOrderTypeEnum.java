package com.lanvovo.dashi.service.answer;

/**
 * Kinds of order a consult room is bound to.
 */
public enum BindOrderTypeEnum {
    REWARD("reward", 1),
    CONSULT_SERVER("consult_server", 2),
    VOC_PKG("voc_pkg", 3);

    private final String type;
    // The order type sent when binding an order to a consult room (1 reward, 2 service).
    private final int code;

    BindOrderTypeEnum(String type, int code) {
        this.type = type;
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public String getType() {
        return type;
    }
}
