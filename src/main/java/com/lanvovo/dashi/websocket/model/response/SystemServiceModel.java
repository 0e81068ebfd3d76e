/*
 * Models the system-recommended-service push: the SendMsgModel fields plus one SystemServiceMsg.
 * Gson binds it to "system_service" through the annotation rather than the field name, and leaves
 * it null when the key is absent.
 */
package com.lanvovo.dashi.websocket.model.response;

import com.google.gson.annotations.SerializedName;
import com.lanvovo.dashi.answer.chat.model.response.SendMsgModel;
import com.lanvovo.dashi.websocket.model.response.msg.SystemServiceMsg;

/**
 * 在线等待 - 系统推荐服务推送（msg_type 29）
 */
public class SystemServiceModel extends SendMsgModel {

    private static final long serialVersionUID = 5916497446257569881L;

    @SerializedName("system_service")
    private SystemServiceMsg systemServiceMsg;

    public SystemServiceMsg getSystemServiceMsg() {
        return systemServiceMsg;
    }

    public void setSystemServiceMsg(SystemServiceMsg systemServiceMsg) {
        this.systemServiceMsg = systemServiceMsg;
    }
}
