/*
 * One chat message wrapped for the app: where it sits (sessionInfo), who sent it and when, whether
 * it is the user's own, the raw IM SDK message, and the decoded payload with its type, sender and
 * target user. Every field has both a getter and a setter, so an instance can be built by hand as
 * well as parsed from JSON.
 */
package com.lanvovo.dashi.livestream.model;

import com.tencent.imsdk.TIMMessage;
import com.google.gson.annotations.SerializedName;
import com.lanvovo.dashi.livestream.model.callinstruct.IMCallCreateInstuctModel;
import com.lanvovo.dashi.livestream.model.callinstruct.IMUpVocInstruct;
import com.lanvovo.dashi.livestream.model.callinstruct.IMUserVocCallInstructModel;
import com.lanvovo.dashi.livestream.model.callinstruct.IMVocConnectedModel;
import java.io.Serializable;

public class IMMessageInfoModel implements Serializable {

    @SerializedName("session_info")
    private IMSessionInfoModel sessionInfo;
    @SerializedName("msg_id")
    private String msgId;
    @SerializedName("from_user")
    private String fromUser;
    /**
     * Flag read through getSelf rather than an is-style getter; it is false when the key is
     * absent.
     */
    @SerializedName("self")
    private boolean self;
    @SerializedName("msg_time")
    private long msgTime;
    /**
     * Keeps the Tencent IM SDK message object alongside the app's own fields; it is null unless
     * set through setTIMMessage or by deserialization.
     */
    @SerializedName("t_i_m_message")
    private TIMMessage tIMMessage;

    public IMSessionInfoModel getSessionInfo() {
        return sessionInfo;
    }

    public void setSessionInfo(IMSessionInfoModel sessionInfo) {
        this.sessionInfo = sessionInfo;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getFromUser() {
        return fromUser;
    }

    public void setFromUser(String fromUser) {
        this.fromUser = fromUser;
    }

    public boolean getSelf() {
        return self;
    }

    public void setSelf(boolean self) {
        this.self = self;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public TIMMessage getTIMMessage() {
        return tIMMessage;
    }

    public void setTIMMessage(TIMMessage tIMMessage) {
        this.tIMMessage = tIMMessage;
    }



    /**
     * Declared as the base type, so it can hold any IIMBaseModel subclass, such as IMGoodsModel or
     * IMOutSitModel; msgType is a separate string that this class never checks against the stored
     * subclass.
     */
    @SerializedName("msg_info")
    private IIMBaseModel msgInfo;
    @SerializedName("user_info")
    private IMSendUserModel userInfo;
    /**
     * A plain String; no type values are defined in this class.
     */
    @SerializedName("msg_type")
    private String msgType;
    @SerializedName("to_user_info")
    private IMToUserModel toUserInfo;
    /**
     * Extra reminder data for the message; null unless set.
     */
    @SerializedName("special_remind_model")
    private IMSpecialRemindModel specialRemindModel;

    public IIMBaseModel getMsgInfo() {
        return msgInfo;
    }

    public void setMsgInfo(IIMBaseModel msgInfo) {
        this.msgInfo = msgInfo;
    }

    public IMSendUserModel getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(IMSendUserModel userInfo) {
        this.userInfo = userInfo;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public IMToUserModel getToUserInfo() {
        return toUserInfo;
    }

    public void setToUserInfo(IMToUserModel toUserInfo) {
        this.toUserInfo = toUserInfo;
    }

    public IMSpecialRemindModel getSpecialRemindModel() {
        return specialRemindModel;
    }

    public void setSpecialRemindModel(IMSpecialRemindModel specialRemindModel) {
        this.specialRemindModel = specialRemindModel;
    }

}
