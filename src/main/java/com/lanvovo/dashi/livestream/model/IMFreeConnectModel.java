package com.lanvovo.dashi.livestream.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

// GENERATED
public class IMFreeConnectModel extends IIMBaseModel implements Serializable {

    @SerializedName("send_user")
    private String sendUser;
    @SerializedName("msg")
    private String msg;

    public String getSendUser() {
        return sendUser;
    }

    public String getMsg() {
        return msg;
    }

}
