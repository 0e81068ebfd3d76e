package com.lanvovo.dashi.livestream.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The room IM message "pb time update": a lucky bag round begins (pb_time is when it can be picked,
 * in epoch seconds) or finishes, and whether it is the last round.
 */
public class IMPbTimeUpdateModel extends IIMBaseModel implements Serializable {

    public static final String TYPE_BEGIN = "begin";
    public static final String TYPE_FINISH = "finish";

    @SerializedName("type")
    private String type;
    @SerializedName("pb_time")
    private long pbTime;
    @SerializedName("is_last_round")
    private boolean lastRound;

    public long getPbTime() {
        return pbTime;
    }

    public boolean begin() {
        return TYPE_BEGIN.equals(type);
    }

    public boolean finish() {
        return TYPE_FINISH.equals(type);
    }

    public boolean isLastRound() {
        return lastRound;
    }
}
