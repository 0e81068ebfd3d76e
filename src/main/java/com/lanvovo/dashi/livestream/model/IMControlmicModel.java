package com.lanvovo.dashi.livestream.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The room IM message that a user's mic was turned "on" or "off" (or the user went "off_line").
 */
public class IMControlmicModel extends IIMBaseModel implements Serializable {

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

    /**
     * Whether the message turns the mic off.
     */
    public boolean closeMic() {
        return "off".equals(event);
    }
}
