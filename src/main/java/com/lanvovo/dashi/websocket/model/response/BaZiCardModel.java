/*
 * Adds the bazi_card object to the common SendMsgModel fields as a JsonObject. Because of that,
 * the card's inner structure is bound to no Java type and is read by whoever uses the card.
 */
package com.lanvovo.dashi.websocket.model.response;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.lanvovo.dashi.answer.chat.model.response.SendMsgModel;

/**
 * 八字请求结果推送（msg_type 30）：卡片在 bazi_card 下，与消息列表（MsgListModel）读的一样
 */
public class BaZiCardModel extends SendMsgModel {

    private static final long serialVersionUID = 2869309333409590959L;

    /**
     * 卡片内容，原样保留
     */
    @SerializedName("bazi_card")
    private JsonObject baZiCardMsg;

    public JsonObject getBaZiCardMsg() {
        return baZiCardMsg;
    }

    public void setBaZiCardMsg(JsonObject baZiCardMsg) {
        this.baZiCardMsg = baZiCardMsg;
    }
}
