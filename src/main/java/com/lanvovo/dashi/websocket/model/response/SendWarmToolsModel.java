/*
 * Models the warm-tools push: the SendMsgModel fields plus one WarmToolsMsg, which Gson fills from
 * the "warm_tools" object and leaves null when that key is missing.
 */
package com.lanvovo.dashi.websocket.model.response;

import com.google.gson.annotations.SerializedName;
import com.lanvovo.dashi.answer.chat.model.response.SendMsgModel;
import com.lanvovo.dashi.websocket.model.response.msg.WarmToolsMsg;

/**
 * 向用户发起暖心工具推送（msg_type 16）
 */
public class SendWarmToolsModel extends SendMsgModel {

    private static final long serialVersionUID = -5234327459162675120L;

    @SerializedName("warm_tools")
    private WarmToolsMsg warmTools;

    public WarmToolsMsg getWarmTools() {
        return warmTools;
    }

    public void setWarmTools(WarmToolsMsg warmTools) {
        this.warmTools = warmTools;
    }
}
