package com.lanvovo.dashi.livestream.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

// GENERATED
public class IMFollowUserModel extends IIMBaseModel implements Serializable {

    @SerializedName("send_user")
    private String sendUser;

    public String getSendUser() {
        return sendUser;
    }

}
