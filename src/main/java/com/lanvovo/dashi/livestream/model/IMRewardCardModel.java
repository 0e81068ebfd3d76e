package com.lanvovo.dashi.livestream.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class IMRewardCardModel extends IIMBaseModel implements Serializable {

    @SerializedName("title")
    private String title;
    @SerializedName("msg")
    private String msg;
    @SerializedName("host")
    private boolean host;

    public String getTitle() {
        return title;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isHost() {
        return host;
    }

}
