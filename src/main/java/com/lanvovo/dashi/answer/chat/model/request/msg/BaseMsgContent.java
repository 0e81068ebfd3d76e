package com.lanvovo.dashi.answer.chat.model.request.msg;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The content of a chat message sent over the websocket; msg_type tells the kinds apart.
 */
public class BaseMsgContent implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("msg_type")
    @Expose
    protected int msgType;

    public int getMsgType() {
        return msgType;
    }
}
