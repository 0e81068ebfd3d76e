package com.lanvovo.dashi.service.base;

/**
 * Ad slots, sent as the "class" parameter of ad requests.
 */
public enum AdSourceEnum {
    FM_BANNER("fm_banner"),
    CALL_END("call_end"),
    CHAT_AD("chat_ad"),
    RECOMMEND("recommend"),
    ORDER_DETAIL("order_detail");

    private final String type;

    AdSourceEnum(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
