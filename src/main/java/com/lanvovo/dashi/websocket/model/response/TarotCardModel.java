/*
 * Models the tarot info-card push. The card body stays an untyped Gson JsonObject under
 * "tarot_card_msg", so a change in the server's keys breaks readers only where they look those
 * keys up.
 */
package com.lanvovo.dashi.websocket.model.response;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.lanvovo.dashi.answer.chat.model.response.SendMsgModel;

/**
 * 塔罗牌白色信息卡推送（msg_type 31，tarot_card）
 */
public class TarotCardModel extends SendMsgModel {

    private static final long serialVersionUID = 5182513832886728665L;

    /**
     * 卡片内容，原样保留
     */
    @SerializedName("tarot_card_msg")
    private JsonObject tarotCardMsg;

    public JsonObject getTarotCardMsg() {
        return tarotCardMsg;
    }

    public void setTarotCardMsg(JsonObject tarotCardMsg) {
        this.tarotCardMsg = tarotCardMsg;
    }
}
