/*
 * Carries the answer to a like request as Gson fills it from the JSON keys is_like and like_num;
 * the like state is an int, not a boolean.
 */
package com.lanvovo.dashi.ucenter.tcenter.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Like state of a dynamic after a like request.
 */
public class DynamicLikeModel implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Both fields stay 0 when their key is missing from the JSON, since the class has only the
     * default constructor.
     */
    @SerializedName("is_like")
    private int isLike;
    @SerializedName("like_num")
    private int likeNum;

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

}
