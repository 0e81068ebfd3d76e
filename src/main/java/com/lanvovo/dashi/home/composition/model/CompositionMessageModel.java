/*
 * The Gson-filled message of a plate's board, and also the base class of FunnyQuestInfoModel.
 * Server fields that may be absent are boxed, so createdAt, self and mType read as null rather
 * than 0 when missing. isMe can also be set locally through setMe.
 */
package com.lanvovo.dashi.home.composition.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One message on a synastry plate's board.
 */
public class CompositionMessageModel implements Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("uid")
    private String uid;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("content")
    private String content;
    @SerializedName("alloy_plate_id")
    private String alloyPlateId;
    @SerializedName("avatar")
    private String avatar;
    /** Seconds. */
    @SerializedName("created_at")
    private Long createdAt;
    /** 1: the caller's own message. */
    @SerializedName("self")
    private Integer self;
    /** 2: a funny question card, in qaInfo. */
    @SerializedName("m_type")
    private Integer mType;
    /**
     * Declared as Object, so Gson parses the card data into generic maps and lists rather than a
     * model. Turning it into a FunnyQuestInfoModel needs a further conversion.
     */
    @SerializedName("qa_info")
    private Object qaInfo;
    /**
     * Neither transient nor given a SerializedName, so Gson reads and writes it under the key
     * "isMe". A response without that key leaves it false.
     */
    private boolean isMe;

    public String getId() {
        return id;
    }

    public String getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getContent() {
        return content;
    }

    public String getAlloyPlateId() {
        return alloyPlateId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public Long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Long createdAt) {
        this.createdAt = createdAt;
    }

    public Integer getSelf() {
        return self;
    }

    public Integer getMType() {
        return mType;
    }

    public Object getQaInfo() {
        return qaInfo;
    }

    public boolean isMe() {
        return isMe;
    }

    public void setMe(boolean me) {
        isMe = me;
    }
}
