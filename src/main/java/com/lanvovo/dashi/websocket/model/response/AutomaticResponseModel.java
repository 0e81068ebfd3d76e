/*
 * Adds the automatic_response object, parsed into AutomaticResponseMsg, to the common SendMsgModel
 * fields. When that key is missing, the field stays null, which is the no-body case that is left
 * out of the list.
 */
package com.lanvovo.dashi.websocket.model.response;

import com.google.gson.annotations.SerializedName;
import com.lanvovo.dashi.answer.chat.model.response.SendMsgModel;
import com.lanvovo.dashi.websocket.model.response.msg.AutomaticResponseMsg;

/**
 * 自动回复推送（msg_type 26）；没有消息体时不加入列表
 */
public class AutomaticResponseModel extends SendMsgModel {

    private static final long serialVersionUID = -3268004053502853831L;

    @SerializedName("automatic_response")
    private AutomaticResponseMsg automaticResponseMsg;

    public AutomaticResponseMsg getAutomaticResponseMsg() {
        return automaticResponseMsg;
    }

    public void setAutomaticResponseMsg(AutomaticResponseMsg automaticResponseMsg) {
        this.automaticResponseMsg = automaticResponseMsg;
    }
}
