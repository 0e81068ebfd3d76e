package com.lanvovo.dashi.service.answer.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A text message sent on the user's behalf when a consult room is created for them.
 */
public class AutoSendMsgModel implements Serializable {

    @SerializedName("msg")
    private String msg;

    public AutoSendMsgModel(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
