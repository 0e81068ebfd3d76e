/*
 * Asks to load chat-room messages, carrying only the prev_id cursor; the response MsgListModel
 * reads a prev_id under the same key.
 */
package com.lanvovo.dashi.answer.chat.model.request;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * @Description 加载聊天室消息请求数据类
 */
public class MsgListRequestModel implements Serializable {
    private static final long serialVersionUID = 4178196152054884056L;

    /**
     * Primitive int, so the key is always written, as 0 when the constructor is given 0.
     */
    @SerializedName("prev_id")
    @Expose
    private int prevId;

    public MsgListRequestModel(int prevId) {
        this.prevId = prevId;
    }

    public int getPrevId() {
        return prevId;
    }

    public void setPrevId(int prevId) {
        this.prevId = prevId;
    }

    @Override
    public String toString() {
        return "MsgList{" +
                "prevId='" + prevId + '\'' +
                '}';
    }
}
