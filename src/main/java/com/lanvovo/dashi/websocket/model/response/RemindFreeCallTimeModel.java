/*
 * Holds one int parsed from the time key. Being a primitive, it reads 0 when the key is missing,
 * the same as no remaining count.
 */
package com.lanvovo.dashi.websocket.model.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 剩余免费提问次数推送（userRemindFreeCallTime）
 */
public class RemindFreeCallTimeModel implements Serializable {

    private static final long serialVersionUID = -998638452777906691L;

    /**
     * 剩余次数
     */
    @SerializedName("time")
    private int time;

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
