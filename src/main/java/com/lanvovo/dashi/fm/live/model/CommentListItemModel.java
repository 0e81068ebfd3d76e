/*
 * Gson model of one comment. Only the like flag and the like total have setters, so the like state
 * of an item already in a list can be changed in place.
 */
package com.lanvovo.dashi.fm.live.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One comment on an audio or album, with its like state and like count.
 */
public class CommentListItemModel implements Serializable {

    @SerializedName("id")
    private String id;
    @SerializedName("content")
    private String content;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("created_at")
    private String createdAt;
    /**
     * Read from is_zan; false when the key is absent.
     */
    @SerializedName("is_zan")
    private boolean isZan;
    @SerializedName("zan_total")
    private int zanTotal;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public boolean isZan() {
        return isZan;
    }

    /**
     * Does not touch zanTotal; the count must be set separately through setZanTotal to stay in
     * step with the flag.
     */
    public void setZan(boolean zan) {
        isZan = zan;
    }

    public int getZanTotal() {
        return zanTotal;
    }

    public void setZanTotal(int zanTotal) {
        this.zanTotal = zanTotal;
    }
}
