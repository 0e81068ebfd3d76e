/*
 * Gson-mapped countdown message with an action string and an integer duration; it extends
 * IIMBaseModel, so it can be passed as the eventType of sendCustomMessage.
 */
package com.lanvovo.dashi.livestream.model;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class IMLiveCountDownModel extends IIMBaseModel implements Serializable {

    private static final long serialVersionUID = 7173945826194520353L;

    @SerializedName("action")
    @Expose
    private String action;
    /**
     * If the JSON has no duration key, Gson leaves this at 0.
     */
    @SerializedName("duration")
    @Expose
    private int duration;

    public String getAction() {
        return action;
    }

    public int getDuration() {
        return duration;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
