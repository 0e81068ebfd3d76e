/*
 * Adds recommend_activity_msg to the common SendMsgModel fields as a raw JsonObject, so the card's
 * inner keys are not mapped to Java fields. The field is null when the key is absent.
 */
package com.lanvovo.dashi.websocket.model.response;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.lanvovo.dashi.answer.chat.model.response.SendMsgModel;

/**
 * 会员套餐推荐推送（msg_type 34）
 */
public class RecommendActivityMsgModel extends SendMsgModel {

    private static final long serialVersionUID = -5305378733842821175L;

    /**
     * 卡片内容，原样保留
     */
    @SerializedName("recommend_activity_msg")
    private JsonObject recommendActivityMsg;

    public JsonObject getRecommendActivityMsg() {
        return recommendActivityMsg;
    }

    public void setRecommendActivityMsg(JsonObject recommendActivityMsg) {
        this.recommendActivityMsg = recommendActivityMsg;
    }
}
