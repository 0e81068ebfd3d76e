/*
 * A Gson model of one chat room row. Each field is filled from the JSON key in its annotation.
 * Only the unread notice count has a setter, so the list can clear it locally without another
 * request.
 */
package com.lanvovo.dashi.message.main.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A free chat room the user takes part in, with its unread count.
 */
public class FreeChatRoomModel implements Serializable {

    @SerializedName("room_id")
    private String roomId;
    @SerializedName("from_uid")
    private String fromUid;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("content")
    private String content;
    @SerializedName("time")
    private String time;
    /**
     * This is the unread count. It stays 0 when the key is missing from the JSON.
     */
    @SerializedName("notice")
    private int notice;

    public String getRoomId() {
        return roomId;
    }

    public String getFromUid() {
        return fromUid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    public int getNotice() {
        return notice;
    }

    public void setNotice(int notice) {
        this.notice = notice;
    }
}
