/*
 * Gson model of a like response, read through getters only.
 */
package com.lanvovo.dashi.fm.main.recommend.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 文章点赞的结果（/v1/article/user/action_like）
 */
public class GiveALikeModel implements Serializable {

    @SerializedName("id")
    private String id;
    @SerializedName("is_like")
    private int isLike;
    @SerializedName("like_count")
    private int likeCount;

    public String getId() {
        return id;
    }

    /**
     * is_like arrives as an int and only 1 counts as liked, so 0, a missing field (int default 0)
     * or any other value reads as not liked.
     */
    public boolean isLike() {
        return isLike == 1;
    }

    public int getLikeCount() {
        return likeCount;
    }
}
