/*
 * Holds one status string for a bidding mode change, mapped by Gson from the JSON key status, and
 * implements Serializable.
 */
package com.lanvovo.dashi.live.room.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 描述：竞拍模式修改
 *
 */
public class BiddingModeStatusModel implements Serializable {

    private static final long serialVersionUID = 7144396232581845690L;

    @SerializedName("status")
    @Expose
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
