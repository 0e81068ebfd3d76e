/*
 * Outgoing message content that holds a birth time and a sex code, serialized under time and sex.
 * Unlike the warm-tool contents, it takes its message type from the caller and stores it in the
 * inherited msgType field. All three values are set only by the constructor and read back through
 * getters.
 */
package com.lanvovo.dashi.websocket.model.request.msg;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvovo.dashi.answer.chat.model.request.msg.BaseMsgContent;

/**
 * 问八字（八字排盘）消息内容：出生时间和性别。
 */
public class EightTrayContent extends BaseMsgContent {

    private static final long serialVersionUID = 1L;

    /**
     * 出生时间
     */
    @SerializedName("time")
    @Expose
    private long time;

    /**
     * 性别
     */
    @SerializedName("sex")
    @Expose
    private int sex;

    /**
     * @param msgType 消息类型，调用方传 MsgType.EIGHT_TRAY 的 code
     */
    public EightTrayContent(int msgType, long time, int sex) {
        this.msgType = msgType;
        this.time = time;
        this.sex = sex;
    }

    public long getTime() {
        return time;
    }

    public int getSex() {
        return sex;
    }
}
