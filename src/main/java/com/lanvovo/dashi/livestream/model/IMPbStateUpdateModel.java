package com.lanvovo.dashi.livestream.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The lucky bag ("pb") state, from the room IM message and the pb state request: the state
 * (wait, crazed, extract, end), the round's begin and end in epoch seconds, the round number, and
 * whether it is the last round, the user has picked, and the bag is sold out.
 */
public class IMPbStateUpdateModel extends IIMBaseModel implements Serializable {

    @SerializedName("state")
    private String state;
    @SerializedName("begin")
    private long begin;
    @SerializedName("end")
    private long end;
    @SerializedName("round")
    private int round;
    @SerializedName("is_last_round")
    private boolean lastRound;
    @SerializedName("is_picked")
    private boolean picked;
    @SerializedName("is_sell_out")
    private boolean sellOut;

    public String getState() {
        return state;
    }

    public long getBegin() {
        return begin;
    }

    public long getEnd() {
        return end;
    }

    public int getRound() {
        return round;
    }

    public boolean isLastRound() {
        return lastRound;
    }

    public boolean isPicked() {
        return picked;
    }

    public boolean isSellOut() {
        return sellOut;
    }
}
