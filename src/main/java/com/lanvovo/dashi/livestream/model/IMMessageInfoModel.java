package com.lanvovo.dashi.livestream.model;

import com.google.gson.annotations.SerializedName;
import com.lanvovo.dashi.livestream.model.callinstruct.IMCallCreateInstuctModel;
import com.lanvovo.dashi.livestream.model.callinstruct.IMUpVocInstruct;
import com.lanvovo.dashi.livestream.model.callinstruct.IMUserVocCallInstructModel;
import com.lanvovo.dashi.livestream.model.callinstruct.IMVocConnectedModel;
import java.io.Serializable;

// GENERATED
public class IMMessageInfoModel implements Serializable {

    @SerializedName("msg_info")
    private IIMBaseModel msgInfo;
    @SerializedName("user_info")
    private IMSendUserModel userInfo;
    @SerializedName("t_i_m_message")
    private String tIMMessage;
    @SerializedName("msg_type")
    private String msgType;
    @SerializedName("to_user_info")
    private IMToUserModel toUserInfo;
    @SerializedName("special_remind_model")
    private IMSpecialRemindModel specialRemindModel;
    @SerializedName("session_info")
    private IMSessionInfoModel sessionInfo;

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

    public String getTIMMessage() {
        return tIMMessage;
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

    public IMSessionInfoModel getSessionInfo() {
        return sessionInfo;
    }

}
