/*
 * Wraps the user a message is addressed to, read from to_user, so the notice can be handled
 * through RoomUserModel helpers such as online().
 */
package com.lanvovo.dashi.answer.chat.model.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 描述：发送接受用户上线消息
 * <p>
 */
public class ToUserOnlineModel implements Serializable {

    /**
     * 序列化ID
     */
    private static final long serialVersionUID = 4953030412139648998L;

    /**
     * 接受消息用户
     */
    @SerializedName("to_user")
    private RoomUserModel toUser;

    public RoomUserModel getToUser() {
        return toUser;
    }

    public void setToUser(RoomUserModel toUser) {
        this.toUser = toUser;
    }
}
