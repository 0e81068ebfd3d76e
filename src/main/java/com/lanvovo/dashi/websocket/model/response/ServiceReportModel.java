/*
 * Models the report-view push: the SendMsgModel fields plus serviceReportMsg. Gson fills it from
 * the "service_report" key, so the Java field can be renamed without changing the JSON, as long as
 * the annotation keeps its string.
 */
package com.lanvovo.dashi.websocket.model.response;

import com.google.gson.annotations.SerializedName;
import com.lanvovo.dashi.answer.chat.model.response.SendMsgModel;
import com.lanvovo.dashi.websocket.model.response.msg.ServiceReportMsg;

/**
 * 查看报告推送（msg_type 25）
 */
public class ServiceReportModel extends SendMsgModel {

    private static final long serialVersionUID = -557380681191578132L;

    @SerializedName("service_report")
    private ServiceReportMsg serviceReportMsg;

    public ServiceReportMsg getServiceReportMsg() {
        return serviceReportMsg;
    }

    public void setServiceReportMsg(ServiceReportMsg serviceReportMsg) {
        this.serviceReportMsg = serviceReportMsg;
    }
}
