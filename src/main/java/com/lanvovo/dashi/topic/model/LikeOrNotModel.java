/*
 * Gson maps the response field "num" onto num, the like count after the operation; with the field
 * absent the int stays 0.
 */
package com.lanvovo.dashi.topic.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 点赞 / 取消点赞的结果：操作后的点赞数
 */
public class LikeOrNotModel implements Serializable {

    @SerializedName("num")
    private int num;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
