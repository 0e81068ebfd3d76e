/*
 * Adds the service_end object, parsed into ServiceEnd, to the common SendMsgModel fields. The
 * field is null when the push has no service_end key.
 */
package com.lanvovo.dashi.websocket.model.response;

import com.google.gson.annotations.SerializedName;
import com.lanvovo.dashi.answer.chat.model.response.SendMsgModel;
import com.lanvovo.dashi.websocket.model.response.msg.ServiceEnd;

/**
 * 专家咨询结束推送（msg_type 20）
 */
public class ConsultantEndModel extends SendMsgModel {

    private static final long serialVersionUID = -7292658794469477524L;

    @SerializedName("service_end")
    private ServiceEnd serviceEnd;

    public ServiceEnd getServiceEnd() {
        return serviceEnd;
    }

    public void setServiceEnd(ServiceEnd serviceEnd) {
        this.serviceEnd = serviceEnd;
    }
}
