/*
 * Adds the assess_result object, parsed into AssessResultMsg, to the common SendMsgModel fields.
 * MsgCallback delivers it to the page through onAssessResult. The field is null when the key is
 * absent.
 */
package com.lanvovo.dashi.websocket.model.response;

import com.google.gson.annotations.SerializedName;
import com.lanvovo.dashi.answer.chat.model.response.SendMsgModel;
import com.lanvovo.dashi.websocket.model.response.msg.AssessResultMsg;

/**
 * 测试评估报告推送（msg_type 19）
 */
public class SendAssessResultModel extends SendMsgModel {

    private static final long serialVersionUID = 6390364617955584047L;

    @SerializedName("assess_result")
    private AssessResultMsg assessResult;

    public AssessResultMsg getAssessResult() {
        return assessResult;
    }

    public void setAssessResult(AssessResultMsg assessResult) {
        this.assessResult = assessResult;
    }
}
