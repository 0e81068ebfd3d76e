/*
 * Models the tarot calculation card push. The "tarot_calculate_msg" object is kept as a raw Gson
 * JsonObject, so no typed class fixes its keys; readers look them up by name and get null for any
 * key the server left out.
 */
package com.lanvovo.dashi.websocket.model.response;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.lanvovo.dashi.answer.chat.model.response.SendMsgModel;

/**
 * 塔罗牌测算推荐卡片推送（msg_type 35）
 */
public class TarotCalculateMsgModel extends SendMsgModel {

    private static final long serialVersionUID = 5315389816265151663L;

    /**
     * 卡片内容，原样保留
     */
    @SerializedName("tarot_calculate_msg")
    private JsonObject tarotCalculateMsg;

    public JsonObject getTarotCalculateMsg() {
        return tarotCalculateMsg;
    }

    public void setTarotCalculateMsg(JsonObject tarotCalculateMsg) {
        this.tarotCalculateMsg = tarotCalculateMsg;
    }
}
