package com.lanvovo.dashi.answer.chat.model.response;

import com.google.gson.annotations.SerializedName;

import com.lanvovo.dashi.answer.chat.model.response.msg.TextMsg;

import java.io.Serializable;
import java.util.List;

/**
 * A text message as the room sends it back: the common message fields and its text payload.
 */
public class SendTextMsgModel<T extends TextMsg> extends SendMsgModel implements Serializable {

    @SerializedName("text")
    private T text;

    public T getText() {
        return text;
    }

    public void setText(T text) {
        this.text = text;
    }
}
