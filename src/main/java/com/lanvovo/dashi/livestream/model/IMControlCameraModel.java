package com.lanvovo.dashi.livestream.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The room IM message that a user's camera was turned "on" or "off".
 */
public class IMControlCameraModel extends IIMBaseModel implements Serializable {

    @SerializedName("uid")
    private String uid;
    @SerializedName("event")
    private String event;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }
}
