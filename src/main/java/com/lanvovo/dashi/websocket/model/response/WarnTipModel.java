/*
 * Models the warm-tip push: the SendMsgModel fields plus a single Tip, which Gson reads from the
 * "tip" key; tip stays null if the push omits it.
 */
package com.lanvovo.dashi.websocket.model.response;

import com.google.gson.annotations.SerializedName;
import com.lanvovo.dashi.answer.chat.model.response.SendMsgModel;
import com.lanvovo.dashi.websocket.model.response.msg.Tip;

/**
 * 温馨提示推送（msg_type 14），不单独加时间行
 */
public class WarnTipModel extends SendMsgModel {

    private static final long serialVersionUID = 3741603982383516983L;

    @SerializedName("tip")
    private Tip tip;

    public Tip getTip() {
        return tip;
    }

    public void setTip(Tip tip) {
        this.tip = tip;
    }
}
