package com.lanvovo.dashi.call.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LeftTimeTipModel implements Serializable {
    /**
     * type 1: the free minutes are about to run out; type 2: the paid balance covers little time
     */
    public static final int TYPE_FREE_WILL_USE_OUT = 1;
    public static final int TYPE_PAY_NO_MORE_THAN_2 = 2;

    @SerializedName("type")
    private int type;
    @SerializedName("left_time")
    private long leftTime;
    @SerializedName("voc_minute_price")
    private String vocMinutePrice;

    public int getType() {
        return type;
    }

    public long getLeftTime() {
        return leftTime;
    }

    public String getVocMinutePrice() {
        return vocMinutePrice;
    }
}
