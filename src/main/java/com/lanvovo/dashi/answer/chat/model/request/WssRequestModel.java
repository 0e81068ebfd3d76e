/*
 * Wraps a message sent over the WebSocket: type, room, sender and a generic data payload, each
 * written under a snake_case key. Leaving the payload type open lets one envelope class serve
 * every message kind. The constructor fills four fields, and msg_type is set only through
 * setMsgType.
 */
package com.lanvovo.dashi.answer.chat.model.request;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * @Description 发送消息请求数据类
 */
public class WssRequestModel<T> implements Serializable {

    private static final long serialVersionUID = -4643750268901018903L;

    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("room_id")
    @Expose
    private String roomId;
    @SerializedName("from_uid")
    @Expose
    private String fromUid;
    /**
     * Gson writes whatever object is held here; to read an envelope back with a typed payload, the
     * concrete T must be supplied, for example through a TypeToken, because erasure loses it.
     */
    @SerializedName("data")
    @Expose
    private T data;
    @SerializedName("msg_type")
    @Expose
    private String msgType;

    public WssRequestModel(String type, String roomId, String fromUid, T data) {
        this.type = type;
        this.roomId = roomId;
        this.fromUid = fromUid;
        this.data = data;
    }

    public T getData() {
        return data;
    }

    public String getFromUid() {
        return fromUid;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getType() {
        return type;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setFromUid(String fromUid) {
        this.fromUid = fromUid;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "WssRequest{" +
                "type='" + type + '\'' +
                ", roomId='" + roomId + '\'' +
                ", fromUid='" + fromUid + '\'' +
                ", data=" + data +
                '}';
    }
}
