/*
 * Adds content_to_card_msg to the common SendMsgModel fields as a raw JsonObject. This keeps every
 * key inside the card without a matching Java class. The field is null when the key is absent.
 */
package com.lanvovo.dashi.websocket.model.response;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.lanvovo.dashi.answer.chat.model.response.SendMsgModel;

/**
 * 点击内容跳转到对应测算卡片推送（msg_type 36）
 */
public class ContentToCardMsgModel extends SendMsgModel {

    private static final long serialVersionUID = 2391330809929238445L;

    /**
     * 卡片内容，原样保留
     */
    @SerializedName("content_to_card_msg")
    private JsonObject contentToCardMsg;

    public JsonObject getContentToCardMsg() {
        return contentToCardMsg;
    }

    public void setContentToCardMsg(JsonObject contentToCardMsg) {
        this.contentToCardMsg = contentToCardMsg;
    }
}
