/*
 * Models the tarot jump-card push. The "tool_card_msg" body is held as a raw JsonObject, so each
 * reader fetches its own keys by name and must handle null for a key that was not sent.
 */
package com.lanvovo.dashi.websocket.model.response;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.lanvovo.dashi.answer.chat.model.response.SendMsgModel;

/**
 * 塔罗牌黄色可跳转卡推送（msg_type 32）
 */
public class ToolCardModel extends SendMsgModel {

    private static final long serialVersionUID = 2080241222855773941L;

    /**
     * 卡片内容，原样保留
     */
    @SerializedName("tool_card_msg")
    private JsonObject toolCardMsg;

    public JsonObject getToolCardMsg() {
        return toolCardMsg;
    }

    public void setToolCardMsg(JsonObject toolCardMsg) {
        this.toolCardMsg = toolCardMsg;
    }
}
