/*
 * Holds one entry of a call history, filled by Gson from the JSON keys named in each field's
 * annotation. It offers getters and no setters, so callers only read what the parse produced.
 */
package com.lanvovo.dashi.call.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CallRecordModel implements Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("uid")
    private String uid;
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("nickname")
    private String nickname;
    /**
     * Becomes false when the key is absent, which cannot be told apart from a user reported
     * offline.
     */
    @SerializedName("online")
    private boolean online;
    @SerializedName("created_at")
    private long createdAt;
    @SerializedName("voc_duration")
    private long vocDuration;
    @SerializedName("voc_status")
    private int vocStatus;
    @SerializedName("voc_status_desc")
    private String vocStatusDesc;
    /**
     * Kept as text, not a number, so any sum or comparison must parse it first; null when the key
     * is missing.
     */
    @SerializedName("voc_total_price")
    private String vocTotalPrice;
    @SerializedName("pay_status")
    private int payStatus;

    public String getId() {
        return id;
    }

    public String getUid() {
        return uid;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public boolean isOnline() {
        return online;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public long getVocDuration() {
        return vocDuration;
    }

    public int getVocStatus() {
        return vocStatus;
    }

    public String getVocStatusDesc() {
        return vocStatusDesc;
    }

    public String getVocTotalPrice() {
        return vocTotalPrice;
    }

    public int getPayStatus() {
        return payStatus;
    }
}
