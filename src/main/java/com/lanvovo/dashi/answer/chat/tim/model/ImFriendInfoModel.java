/*
 * Gson-mapped, Serializable holder that pairs a chat room id with the user on the other side. The
 * JSON keys "room_id" and "to_user" map to the two fields.
 */
package com.lanvovo.dashi.answer.chat.tim.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvovo.dashi.service.login.User;

import java.io.Serializable;

public class ImFriendInfoModel implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances readable after the class changes.
     */
    private static final long serialVersionUID = -3575113178611971207L;
    @SerializedName("room_id")
    @Expose
    private String roomId;
    @SerializedName("to_user")
    @Expose
    private User toUser;

    public String getRoomId() {
        return roomId;
    }

    public User getToUser() {
        return toUser;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setToUser(User toUser) {
        this.toUser = toUser;
    }
}
