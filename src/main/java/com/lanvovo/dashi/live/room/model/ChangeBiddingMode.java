/*
 * Holds an integer bidding mode that Gson maps from the JSON key mode; a missing key leaves it at
 * zero.
 */
package com.lanvovo.dashi.live.room.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ChangeBiddingMode implements Serializable {


    private static final long serialVersionUID = -4941762769382473302L;

    @SerializedName("mode")
    @Expose
    private int mode;

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
