/*
 * Holds a single complaint reason string; setReason returns this so it can be chained.
 */
package com.lanvovo.dashi.answer.complain.model;

public class ReasonWrapper {

    private String reason;

    public ReasonWrapper(String reason) {
        this.reason = reason;
    }

    public ReasonWrapper setReason(String reason) {
        this.reason = reason;
        return this;
    }

    public String getReason() {
        return reason;
    }
}
