package com.lanvovo.dashi.recommend.search.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One user found by a search. keyword is not sent by the server; the page sets it so the name can
 * be highlighted.
 */
public class UserResultModel implements Serializable {

    private String id;

    private String nickname;

    private String avatar;

    @SerializedName("job_title")
    private String jobTitle;

    @SerializedName("fans_count")
    private int fansCount;

    @SerializedName("is_follow")
    private boolean follow;

    private String keyword;

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public int getFansCount() {
        return fansCount;
    }

    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
