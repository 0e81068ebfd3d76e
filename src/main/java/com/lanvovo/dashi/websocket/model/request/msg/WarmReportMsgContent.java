/*
 * Outgoing warm-report content: the constructor fixes msgType to the WARM_HEART_REPORT code, so
 * callers cannot choose another type, and stores five values under ident, uid, duration, score and
 * num. Every value is a String, even duration, score and num, so each one is written as a JSON
 * string.
 */
package com.lanvovo.dashi.websocket.model.request.msg;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvovo.dashi.answer.chat.model.request.msg.BaseMsgContent;
import com.lanvovo.dashi.websocket.type.MsgType;

/**
 * 暖心报告消息内容（msg_type 17）：一次放松工具的使用结果。
 */
public class WarmReportMsgContent extends BaseMsgContent {

    private static final long serialVersionUID = 1L;

    /**
     * 放松工具标识
     */
    @SerializedName("ident")
    @Expose
    private String ident;

    /**
     * 报告所属用户
     */
    @SerializedName("uid")
    @Expose
    private String uid;

    /**
     * 使用时长
     */
    @SerializedName("duration")
    @Expose
    private String duration;

    /**
     * 得分
     */
    @SerializedName("score")
    @Expose
    private String score;

    /**
     * 当日使用次数
     */
    @SerializedName("num")
    @Expose
    private String num;

    /**
     * The five String parameters come in a fixed order; swapping duration and score still
     * compiles, so check the order at call sites.
     */
    public WarmReportMsgContent(String ident, String uid, String duration, String score, String num) {
        // Taken from the enum rather than a parameter, so this content always goes out as a
        // warm-report message.
        msgType = MsgType.WARM_HEART_REPORT.getCode();
        this.ident = ident;
        this.uid = uid;
        this.duration = duration;
        this.score = score;
        this.num = num;
    }

    public String getIdent() {
        return ident;
    }

    public String getUid() {
        return uid;
    }

    public String getDuration() {
        return duration;
    }

    public String getScore() {
        return score;
    }

    public String getNum() {
        return num;
    }
}
