package com.lanvovo.dashi.service.answer;

/**
 * Kinds of order a consult room is bound to.
 */
public enum BindOrderTypeEnum {
    CONSULT_SERVER("consult_server"),
    VOC_PKG("voc_pkg");

    private final String type;

    BindOrderTypeEnum(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
