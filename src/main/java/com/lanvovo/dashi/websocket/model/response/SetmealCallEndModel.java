/*
 * Models the package-call-end push. Gson reads the "call_end" object into a VocPkgEnd, and a push
 * without that key leaves callEnd null, so callers need to check it before reading.
 */
package com.lanvovo.dashi.websocket.model.response;

import com.google.gson.annotations.SerializedName;
import com.lanvovo.dashi.answer.chat.model.response.SendMsgModel;
import com.lanvovo.dashi.websocket.model.response.msg.VocPkgEnd;

/**
 * 套餐通话结束推送（msg_type 21）
 */
public class SetmealCallEndModel extends SendMsgModel {

    private static final long serialVersionUID = -670576685538020777L;

    @SerializedName("call_end")
    private VocPkgEnd callEnd;

    public VocPkgEnd getCallEnd() {
        return callEnd;
    }

    public void setCallEnd(VocPkgEnd callEnd) {
        this.callEnd = callEnd;
    }
}
