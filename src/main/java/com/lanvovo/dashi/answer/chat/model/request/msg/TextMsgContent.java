/*
 * Builds a text chat message's content: the constructor sets the TEXT code of MsgTypeEnum as
 * msg_type, and Gson writes the text under the "content" key.
 */
package com.lanvovo.dashi.answer.chat.model.request.msg;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvovo.dashi.answer.chat.enums.MsgTypeEnum;

/**
 * A text message's content.
 */
public class TextMsgContent extends BaseMsgContent {

    private static final long serialVersionUID = 1L;

    @SerializedName("content")
    @Expose
    private String content;

    public TextMsgContent(String content) {
        msgType = MsgTypeEnum.TEXT.getCode();
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
