package com.lanvovo.dashi.consultservice.code;

/**
 * Coin record kinds, sent as the "type" parameter.
 */
public enum CoinRecordEnum {
    RECHARGE("1"),
    CONSUME("2"),
    GIVING("3");

    private final String type;

    CoinRecordEnum(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
