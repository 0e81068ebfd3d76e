package com.lanvovo.dashi.live.applyfor.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The server's answer to a live application or its update: the plan's id and a message to show.
 */
public class ApplyResult implements Serializable {

    @SerializedName("id")
    private String id;

    @SerializedName("msg")
    private String msg;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
