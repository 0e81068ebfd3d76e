/*
 * Carries only the message text under "content", with a plain getter and setter; the value is null
 * when the push omits it.
 */
package com.lanvovo.dashi.websocket.model.response.msg;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 老师通话中提示消息体（msg_type 22）
 */
public class TeacherCalling implements Serializable {

    private static final long serialVersionUID = -1843309274551620917L;

    @SerializedName("content")
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
