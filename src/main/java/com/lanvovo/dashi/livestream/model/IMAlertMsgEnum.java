/*
 * Each constant maps to the source string that getSource returns.
 */
package com.lanvovo.dashi.livestream.model;

/**
 * Sources of live-room alert messages.
 */
public enum IMAlertMsgEnum {
    APPLY_CALL_BUSY("apply_call_busy"),
    GUIDE_REWARD("guide_reward");

    private final String source;

    IMAlertMsgEnum(String source) {
        this.source = source;
    }

    public String getSource() {
        return source;
    }
}
