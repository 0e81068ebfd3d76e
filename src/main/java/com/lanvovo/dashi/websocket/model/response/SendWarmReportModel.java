/*
 * Models the warm-report push: the SendMsgModel fields plus one WarmReportMsg, which Gson reads
 * from the "warm_report" key and leaves null when the push omits it.
 */
package com.lanvovo.dashi.websocket.model.response;

import com.google.gson.annotations.SerializedName;
import com.lanvovo.dashi.answer.chat.model.response.SendMsgModel;
import com.lanvovo.dashi.websocket.model.response.msg.WarmReportMsg;

/**
 * 暖心报告推送（msg_type 17）
 */
public class SendWarmReportModel extends SendMsgModel {

    private static final long serialVersionUID = -3965875329656804758L;

    @SerializedName("warm_report")
    private WarmReportMsg warmReport;

    public WarmReportMsg getWarmReport() {
        return warmReport;
    }

    public void setWarmReport(WarmReportMsg warmReport) {
        this.warmReport = warmReport;
    }
}
