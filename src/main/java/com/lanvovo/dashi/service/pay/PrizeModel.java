package com.lanvovo.dashi.service.pay;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One entry of the prize list pages: a coupon worth value, usable on orders of at least mininum,
 * on the kind of service range names (1-based), until end_time (seconds).
 */
public class PrizeModel implements Serializable {
    @SerializedName("range")
    private int range;
    @SerializedName("end_time")
    private long endTime;
    @SerializedName("value")
    private String value;
    @SerializedName("mininum")
    private String mininum;

    public int getRange() {
        return range;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getValue() {
        return value;
    }

    public String getMininum() {
        return mininum;
    }
}
