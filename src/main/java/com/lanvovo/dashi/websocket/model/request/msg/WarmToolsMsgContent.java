/*
 * Outgoing warm-tools content: the constructor pins msgType to the WARM_HEART_TOOLS code and
 * stores one tool type string under the JSON key type. There are no setters, so both values stay
 * fixed after construction.
 */
package com.lanvovo.dashi.websocket.model.request.msg;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvovo.dashi.answer.chat.model.request.msg.BaseMsgContent;
import com.lanvovo.dashi.websocket.type.MsgType;

/**
 * 暖心工具消息内容（msg_type 16）：向对方发起一个暖心工具。
 */
public class WarmToolsMsgContent extends BaseMsgContent {

    private static final long serialVersionUID = 1L;

    /**
     * 工具类型
     */
    @SerializedName("type")
    @Expose
    private String type;

    public WarmToolsMsgContent(String type) {
        msgType = MsgType.WARM_HEART_TOOLS.getCode();
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
