package com.lanvovo.dashi.livestream.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class IMGroupAdminModel implements Serializable {

    @SerializedName("send_user")
    private String sendUser;
    @SerializedName("set_admin")
    private boolean setAdmin;
    @SerializedName("uid")
    private String uid;
    @SerializedName("nickname")
    private String nickname;

    public String getSendUser() {
        return sendUser;
    }

    public boolean isSetAdmin() {
        return setAdmin;
    }

    public String getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

}
