/*
 * Holds the assessment result payload as four strings: assessment id, user id, title and image.
 * Gson maps each one from its matching JSON key, and the class exposes them through plain getters
 * and setters.
 */
package com.lanvovo.dashi.websocket.model.response.msg;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 测试评估结果消息体（msg_type 19）
 */
public class AssessResultMsg implements Serializable {

    private static final long serialVersionUID = -4916520772019853417L;

    /**
     * Identifies the assessment that produced this result; it stays null if the push has no
     * assess_id.
     */
    @SerializedName("assess_id")
    private String assessId;

    /**
     * 做评估的用户
     */
    @SerializedName("uid")
    private String uid;

    @SerializedName("title")
    private String title;

    /**
     * Kept as the raw string the server sends; nothing here parses or checks it.
     */
    @SerializedName("image")
    private String image;

    public String getAssessId() {
        return assessId;
    }

    public void setAssessId(String assessId) {
        this.assessId = assessId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
