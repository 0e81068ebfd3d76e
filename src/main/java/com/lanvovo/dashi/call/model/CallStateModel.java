/*
 * Carries a call's current state as Gson reads it from JSON, with read-only getters; being
 * Serializable, an instance can travel in an Intent or Bundle.
 */
package com.lanvovo.dashi.call.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CallStateModel implements Serializable {
    @SerializedName("state")
    private int state;
    @SerializedName("voc_roomid")
    private String vocRoomid;
    @SerializedName("duration")
    private long duration;
    /**
     * A missing key parses to false, so an absent flag reads as balance not enough.
     */
    @SerializedName("balance_enough")
    private boolean balanceEnough;
    @SerializedName("left_time")
    private long leftTime;
    /**
     * A per-minute price kept as text; parse it before doing arithmetic with it.
     */
    @SerializedName("voc_minute_price")
    private String vocMinutePrice;
    @SerializedName("forbid_open_time")
    private long forbidOpenTime;

    public int getState() {
        return state;
    }

    public String getVocRoomid() {
        return vocRoomid;
    }

    public long getDuration() {
        return duration;
    }

    public boolean isBalanceEnough() {
        return balanceEnough;
    }

    public long getLeftTime() {
        return leftTime;
    }

    public String getVocMinutePrice() {
        return vocMinutePrice;
    }

    public long getForbidOpenTime() {
        return forbidOpenTime;
    }
}
