package com.lanvovo.dashi.home.composition.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The synastry tool page: how many heartbeat and matching plates are left today, and unread
 * messages.
 */
public class CompositionIndexModel implements Serializable {
    @SerializedName("heartbeat_remain")
    private int heartbeatRemain;
    @SerializedName("matching_remain")
    private int matchingRemain;
    @SerializedName("unread_count")
    private int unreadCount;

    public int getHeartbeatRemain() {
        return heartbeatRemain;
    }

    public int getMatchingRemain() {
        return matchingRemain;
    }

    public int getUnreadCount() {
        return unreadCount;
    }
}
