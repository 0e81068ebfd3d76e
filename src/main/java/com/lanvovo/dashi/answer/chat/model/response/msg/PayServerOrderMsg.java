/*
 * Payload shown on the teacher's side after a user pays for an order: which room, which user (uid
 * and nickname), when it was paid and for which service. Every field is a string, filled either by
 * Gson from the snake_case keys or through the setters, which assign without checks or conversion.
 */
package com.lanvovo.dashi.answer.chat.model.response.msg;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 描述：用户代下单付款后，老师侧接受到这个消息，展现支付了的信息
 * <p>
 */
public class PayServerOrderMsg implements Serializable {

    /**
     * 序列化ID
     */
    private static final long serialVersionUID = -333179390155872130L;

    /**
     * Identifies the room the paid order belongs to, read from room_id.
     */
    @SerializedName("room_id")
    private String roomId;

    /**
     * 用户uid
     */
    @SerializedName("from_uid")
    private String fromUid;

    /**
     * 用户昵称
     */
    private String nickname;

    /**
     * 支付时间
     */
    @SerializedName("pay_time")
    private String payTime;

    /**
     * 服务名称
     */
    @SerializedName("service_name")
    private String serviceName;


    /**
     * 获取用户uid
     *
     * @return
     */
    public String getFromUid() {
        return fromUid;
    }

    /**
     * 获取用户昵称
     *
     * @return
     */
    public String getNickname() {
        return nickname;
    }

    /**
     * pay_time is kept as the server's text, so any ordering or date arithmetic must parse it
     * first.
     */
    public String getPayTime() {
        return payTime;
    }

    public String getRoomId() {
        return roomId;
    }

    /**
     * 获取服务名称
     *
     * @return
     */
    public String getServiceName() {
        return serviceName;
    }

    /**
     * 设置用户uid
     *
     * @param fromUid 用户uid
     */
    public void setFromUid(String fromUid) {
        this.fromUid = fromUid;
    }

    /**
     * 设置用户昵称
     *
     * @param nickname 用户昵称
     */
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    /**
     * 设置服务名称
     *
     * @param serviceName 服务名称
     */
    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }
}
