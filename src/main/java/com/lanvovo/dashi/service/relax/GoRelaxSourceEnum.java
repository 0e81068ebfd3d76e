package com.lanvovo.dashi.service.relax;

/**
 * Where the relax (community) page was opened from.
 */
public enum GoRelaxSourceEnum {
    POINT("point"),
    FREE_CHAT("free_chat"),
    PAY_CHAT("pay_chat");

    private final String source;

    GoRelaxSourceEnum(String source) {
        this.source = source;
    }

    public String getSource() {
        return source;
    }
}
