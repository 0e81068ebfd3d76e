/*
 * Holds the rate string and two server flags, visitor_mode and is_verify, that Gson reads from
 * JSON. verify has only a getter.
 */
package com.lanvovo.dashi.pay.internal.ingot.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class IngotRate implements Serializable {
    @SerializedName("rate")
    private String rate;
    @SerializedName("visitor_mode")
    private boolean visitorMode;
    /** The review switch (UserLoginStore.isVerified): while on, review-sensitive entries such as the Live tab stay hidden. */
    @SerializedName("is_verify")
    private boolean verify;

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public boolean isVisitorMode() {
        return visitorMode;
    }

    public void setVisitorMode(boolean visitorMode) {
        this.visitorMode = visitorMode;
    }

    public boolean isVerify() {
        return verify;
    }
}
