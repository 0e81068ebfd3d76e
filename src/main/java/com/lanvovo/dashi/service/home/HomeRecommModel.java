package com.lanvovo.dashi.service.home;

import com.google.gson.annotations.SerializedName;
import com.lanvovo.dashi.service.login.User;
import java.io.Serializable;

public class HomeRecommModel implements Serializable {

    @SerializedName("user")
    private User user;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("content")
    private String content;
    @SerializedName("like")
    private String like;
    @SerializedName("comment")
    private String comment;
    @SerializedName("top_icon")
    private String topIcon;
    @SerializedName("id")
    private String id;
    @SerializedName("background_block")
    private String backgroundBlock;

    public User getUser() {
        return user;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public String getLike() {
        return like;
    }

    public String getComment() {
        return comment;
    }

    public String getTopIcon() {
        return topIcon;
    }

    public String getId() {
        return id;
    }

    public String getBackgroundBlock() {
        return backgroundBlock;
    }

}
