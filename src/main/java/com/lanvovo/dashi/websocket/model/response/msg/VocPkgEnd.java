/*
 * Carries the payload that marks the end of a package call, filled by Gson from id and minute. A
 * missing minute reads as 0 because the field is an int, while a missing id stays null.
 */
package com.lanvovo.dashi.websocket.model.response.msg;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 套餐通话结束消息体（msg_type 21）
 */
public class VocPkgEnd implements Serializable {

    private static final long serialVersionUID = 7716204558371028436L;

    /**
     * 通话记录id，评价时带上
     */
    @SerializedName("id")
    private String id;

    /**
     * 通话分钟数
     */
    @SerializedName("minute")
    private int minute;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returned exactly as sent, with no rounding or conversion here.
     */
    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }
}
