/*
 * Models the pushed assessment-tool message: the shared SendMsgModel fields plus one
 * AssessToolsMsg, which Gson reads from the "assess_tools" object of the same JSON and leaves null
 * when that key is absent.
 */
package com.lanvovo.dashi.websocket.model.response;

import com.google.gson.annotations.SerializedName;
import com.lanvovo.dashi.answer.chat.model.response.SendMsgModel;
import com.lanvovo.dashi.websocket.model.response.msg.AssessToolsMsg;

/**
 * 测试评估工具推送（msg_type 18）
 */
public class SendAssessToolsModel extends SendMsgModel {

    private static final long serialVersionUID = 5365749391392088512L;

    @SerializedName("assess_tools")
    private AssessToolsMsg assessTools;

    public AssessToolsMsg getAssessTools() {
        return assessTools;
    }

    public void setAssessTools(AssessToolsMsg assessTools) {
        this.assessTools = assessTools;
    }
}
