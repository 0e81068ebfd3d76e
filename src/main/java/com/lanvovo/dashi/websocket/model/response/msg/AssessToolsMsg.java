/*
 * Describes one assessment tool offered in chat: its id, title, body text, participant count and
 * whether the user has finished it. Gson fills all of these from their snake_case keys.
 */
package com.lanvovo.dashi.websocket.model.response.msg;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 测试评估工具消息体（msg_type 18）
 */
public class AssessToolsMsg implements Serializable {

    private static final long serialVersionUID = 6632980145587315820L;

    @SerializedName("assess_id")
    private String assessId;

    @SerializedName("title")
    private String title;

    @SerializedName("content")
    private String content;

    /**
     * 参与人数
     */
    @SerializedName("num")
    private String num;

    /**
     * 是否已做完
     */
    @SerializedName("is_finish")
    private boolean isFinish;

    public String getAssessId() {
        return assessId;
    }

    public void setAssessId(String assessId) {
        this.assessId = assessId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * The participant count arrives as a string and is returned as one, so arithmetic or
     * comparison needs parsing first.
     */
    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    /**
     * Gson binds the field, so the "is_finish" key reaches isFinish through the annotation and not
     * through this getter; the value is false when the key is missing.
     */
    public boolean isFinish() {
        return isFinish;
    }

    public void setFinish(boolean finish) {
        isFinish = finish;
    }
}
