/*
 * Serializable Gson base model for discover-feed entries, holding id, title, cover, the hot and
 * recommend flags, the user and content types, and the like state with its count.
 */
package com.lanvovo.dashi.fm.main.base;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 发现页内容条目的公共字段（文章 / 动态 / FM）。
 */
public class BaseModel implements Serializable {

    /**
     * A fixed serialVersionUID keeps Java deserialization working across class changes that leave
     * it unchanged.
     */
    private static final long serialVersionUID = 4012396117451213460L;

    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("cover")
    private String cover;
    @SerializedName("is_hot")
    private int isHot;
    @SerializedName("is_recommend")
    private int isRecommend;
    @SerializedName("user_type")
    private int userType;
    @SerializedName("content_type")
    private int contentType;
    @SerializedName("like_count")
    private int likeCount;
    /**
     * Kept as the server's int. isLike counts only 1 as liked, so any other value, such as 2,
     * reads as not liked.
     */
    @SerializedName("is_like")
    private int isLike;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    /**
     * Returns the raw int, not a boolean, despite the is prefix.
     */
    public int isHot() {
        return isHot;
    }

    public int isRecommend() {
        return isRecommend;
    }

    public int getUserType() {
        return userType;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public boolean isLike() {
        return isLike == 1;
    }

    /**
     * Stores the flag as 1 or 0 together with the new count. For example, setLike(true, 5) sets
     * isLike to 1 and likeCount to 5.
     */
    public void setLike(boolean like, int likeCount) {
        this.isLike = like ? 1 : 0;
        this.likeCount = likeCount;
    }
}
