package com.lanvovo.dashi.livestream.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class IMDynamicMsgModel implements Serializable {

    @SerializedName("send_user")
    private String sendUser;
    @SerializedName("title")
    private String title;
    @SerializedName("cover")
    private String cover;
    @SerializedName("like")
    private int like;
    @SerializedName("dynamic_id")
    private String dynamicId;

    public String getSendUser() {
        return sendUser;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public int getLike() {
        return like;
    }

    public void setLike(int like) {
        this.like = like;
    }

    public String getDynamicId() {
        return dynamicId;
    }

}
