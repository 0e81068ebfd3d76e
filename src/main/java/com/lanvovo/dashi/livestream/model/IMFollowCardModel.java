package com.lanvovo.dashi.livestream.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class IMFollowCardModel extends IIMBaseModel implements Serializable {

    @SerializedName("title")
    private String title;
    @SerializedName("msg")
    private String msg;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }



    @SerializedName("follow")
    private boolean follow;
    @SerializedName("send_user")
    private IMSendUserModel sendUser;
    @SerializedName("self")
    private boolean self;
    @SerializedName("host")
    private boolean host;

    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public IMSendUserModel getSendUser() {
        return sendUser;
    }

    public void setSendUser(IMSendUserModel sendUser) {
        this.sendUser = sendUser;
    }

    public boolean getSelf() {
        return self;
    }

    public void setSelf(boolean self) {
        this.self = self;
    }

    public boolean getHost() {
        return host;
    }

    public void setHost(boolean host) {
        this.host = host;
    }

}
