/*
 * Base shape of a chat message pushed over the socket: message type, id, sender, whether it is the
 * current user's own, and its creation time in numeric and text form. The image, voice and limit
 * variants extend it, so every field here is shared by them. Integer flags such as is_me are read
 * through boolean helpers rather than stored as booleans.
 */
package com.lanvovo.dashi.answer.chat.model.response;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 描述：WSS响应消息对象
 * <p>
 */
public class SendMsgModel implements Serializable {

    /**
     * 序列化ID
     */
    private static final long serialVersionUID = 8649461687421299113L;

    /**
     * 响应消息类型
     */
    @Expose
    @SerializedName("msg_type")
    private int msgType;

    /**
     * 消息id
     */
    @Expose
    private String id;

    /**
     * 发送消息的用户
     */
    @Expose
    @SerializedName("from_user")
    private RoomUserModel fromUser;

    /**
     * 是否是自己
     */
    @Expose
    @SerializedName("is_me")
    private int isMe;

    /**
     * @return 发送消息的用户
     */
    @SerializedName("create_time")
    private long createTime;
    @SerializedName("date_time")
    private String dateTime;

    /**
     * The message is the current user's own (is_me 1).
     */
    public boolean isMe() {
        // Only 1 is true; a missing is_me stays 0 and reads as someone else's message.
        return isMe == 1;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getDateTime() {
        return dateTime;
    }

    public RoomUserModel getFromUser() {
        return fromUser;
    }

    public String getId() {
        return id;
    }

    public int getIsMe() {
        return isMe;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setFromUser(RoomUserModel fromUser) {
        this.fromUser = fromUser;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsMe(int isMe) {
        this.isMe = isMe;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    @Override
    public String toString() {
        // The text lists type, id, sender and isMe; createTime and dateTime are left out.
        return "SendMsgResponse{" +
                "msgType=" + msgType +
                ", id='" + id + '\'' +
                ", formUser=" + fromUser +
                ", isMe=" + isMe +
                '}';
    }
}
