/*
 * Adds the report_card object, parsed into ReportCard, to the common SendMsgModel fields. The
 * field stays null when the push has no report_card key.
 */
package com.lanvovo.dashi.websocket.model.response;

import com.google.gson.annotations.SerializedName;
import com.lanvovo.dashi.answer.chat.model.response.SendMsgModel;
import com.lanvovo.dashi.websocket.model.response.msg.ReportCard;

/**
 * 大师专业能力分析报告推送（msg_type 15）
 */
public class ReportCardModel extends SendMsgModel {

    private static final long serialVersionUID = 5368430586848198545L;

    @SerializedName("report_card")
    private ReportCard reportCard;

    public ReportCard getReportCard() {
        return reportCard;
    }

    public void setReportCard(ReportCard reportCard) {
        this.reportCard = reportCard;
    }
}
