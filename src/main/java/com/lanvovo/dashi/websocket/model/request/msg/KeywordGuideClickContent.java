/*
 * A click report for a keyword or guide popup. The constructor sets source, button and msg_id, and
 * after that only getters follow. It is a plain Serializable rather than a BaseMsgContent, so it
 * carries no msgType.
 */
package com.lanvovo.dashi.websocket.model.request.msg;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 关键词拦截 / 导诊弹窗的点击上报（click 命令的 data），不是聊天消息。
 */
public class KeywordGuideClickContent implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 触发的事件，如 recommend_call、warm_heart_popup
     */
    @SerializedName("source")
    @Expose
    private String source;

    /**
     * 点击的按钮
     */
    @SerializedName("button")
    @Expose
    private String button;

    /**
     * 触发弹窗的消息id，可为空串
     */
    @SerializedName("msg_id")
    @Expose
    private String msgId;

    /**
     * All three parameters are Strings taken in source, button, msgId order, so the compiler will
     * not catch swapped arguments.
     */
    public KeywordGuideClickContent(String source, String button, String msgId) {
        this.source = source;
        this.button = button;
        this.msgId = msgId;
    }

    public String getSource() {
        return source;
    }

    public String getButton() {
        return button;
    }

    public String getMsgId() {
        return msgId;
    }
}
