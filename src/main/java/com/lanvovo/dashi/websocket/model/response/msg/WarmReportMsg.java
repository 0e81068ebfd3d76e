/*
 * Carries a warm-report payload as five strings that Gson fills from uid, ident, duration, score
 * and num. Every value stays a String, including the ones that look numeric, so any parsing,
 * arithmetic or formatting is left to the code that reads it. Each value is null when its key is
 * missing.
 */
package com.lanvovo.dashi.websocket.model.response.msg;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 暖心报告消息体（msg_type 17）
 */
public class WarmReportMsg implements Serializable {

    private static final long serialVersionUID = -5260873119624094281L;

    /**
     * 报告所属用户
     */
    @SerializedName("uid")
    private String uid;

    /**
     * 放松工具标识，对应 RelaxToolsEnum 的 type
     */
    @SerializedName("ident")
    private String ident;

    /**
     * 使用时长
     */
    @SerializedName("duration")
    private String duration;

    /**
     * 得分
     */
    @SerializedName("score")
    private String score;

    /**
     * 当日使用次数
     */
    @SerializedName("num")
    private String num;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getIdent() {
        return ident;
    }

    public void setIdent(String ident) {
        this.ident = ident;
    }

    /**
     * Kept as the raw string, with no unit applied and no parsing done here.
     */
    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    /**
     * Not converted to a number here, so comparing two scores as strings would compare them by
     * text.
     */
    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
