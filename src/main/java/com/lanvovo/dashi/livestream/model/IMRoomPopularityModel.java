/*
 * Carries a room's online count and popularity as read by Gson, with the online count clamped at
 * zero when read.
 */
package com.lanvovo.dashi.livestream.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class IMRoomPopularityModel extends IIMBaseModel implements Serializable {
    private static final long serialVersionUID = -4978232559151824598L;

    @SerializedName("online_num")
    @Expose
    private int onlineNum;

    @SerializedName("popularity")
    @Expose
    private int popularity;

    public int getOnlineNum() {
        // A stored -3 reads as 0 while the field itself keeps -3; popularity gets no such floor.
        return Math.max(0, onlineNum);
    }

    public int getPopularity() {
        return popularity;
    }

    public void setOnlineNum(int onlineNum) {
        this.onlineNum = onlineNum;
    }

    public void setPopularity(int popularity) {
        this.popularity = popularity;
    }
}
