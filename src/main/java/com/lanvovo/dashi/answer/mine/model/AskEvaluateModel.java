/*
 * Describes one evaluation a user left on a question, with its review state, rejection details and
 * the master's reply, as filled by Gson from JSON. Review state lives in two ints, isReject and
 * isAgreeReject, while type, status and sourceid arrive as strings, so code compares them as text,
 * for example "1".equals(getType()).
 */
package com.lanvovo.dashi.answer.mine.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 评价内容model
 */

public class AskEvaluateModel implements Serializable {

    /**
     * Stream version for Java serialization; keep it unchanged so instances stored or passed with
     * this value still deserialize.
     */
    private static final long serialVersionUID = -6500755702783812264L;
    /**
     * 内容
     */
    private String content;

    /**
     * 评价时间
     */
    @SerializedName("create_at")
    private String createAt;

    /**
     * 评价id
     */
    private String id;

    /**
     * 审核状态   当 is_reject = 1 看 type
     */
    @SerializedName("is_agree_reject")
    private int isAgreeReject;

    /**
     * 是否驳回 0审核中  1驳回 2提交至讨论组  3非法评价
     */
    @SerializedName("is_reject")
    private int isReject;

    /**
     * 问题id
     */
    @SerializedName("objid")
    private String objId;

    /**
     * 点评星级
     */
    private String rank;

    /**
     * 驳回原因 （讨论组提交理由 + 技术审核理由）
     */
    @SerializedName("reject_reason")
    private String rejectReason;

    /**
     * 大师回复
     */
    @SerializedName("reply_content")
    private String replyContent;

    /**
     * Bound to the key scid; here scId is a String, while AskModel keeps its sc_id as an int.
     */
    @SerializedName("scid")
    private String scId;

    /**
     * 分值
     */
    private String score;

    /**
     * 评价来源 2 电话问答/语音问答  3精算类
     */
    private String sourceid;

    /**
     * 是否精选评论 1：精选
     */
    private String status;

    /**
     * 驳回原因 当 is_reject = 1 的时候
     * 1 驳回至讨论组
     * 2 技术审核驳回
     */
    private String type;

    /**
     * 更新时间
     */
    @SerializedName("update_at")
    private String updateAt;

    /**
     * 点评用户id
     */
    @SerializedName("userid")
    private String userId;

    public String getContent() {
        return content;
    }

    /**
     * createAt and updateAt arrive as strings here, unlike the int timestamps in
     * AddAskCommentModel, so turning them into numbers needs parsing.
     */
    public String getCreateAt() {
        return createAt;
    }

    public String getId() {
        return id;
    }

    public int getIsAgreeReject() {
        return isAgreeReject;
    }

    /**
     * Defaults to 0 when the key is missing, which equals the in-review value, so an absent field
     * cannot be told apart from a pending review.
     */
    public int getIsReject() {
        return isReject;
    }

    public String getObjId() {
        return objId;
    }

    public String getRank() {
        return rank;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public String getScId() {
        return scId;
    }

    public String getScore() {
        return score;
    }

    public String getSourceid() {
        return sourceid;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Only meaningful when getIsReject() returns 1; in other states it holds whatever the server
     * sent, possibly null.
     */
    public String getType() {
        return type;
    }

    public String getUpdateAt() {
        return updateAt;
    }

    public String getUserId() {
        return userId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateAt(String createAt) {
        this.createAt = createAt;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsAgreeReject(int isAgreeReject) {
        this.isAgreeReject = isAgreeReject;
    }

    public void setIsReject(int isReject) {
        this.isReject = isReject;
    }

    public void setObjId(String objId) {
        this.objId = objId;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public void setScId(String scId) {
        this.scId = scId;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setSourceid(String sourceid) {
        this.sourceid = sourceid;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdateAt(String updateAt) {
        this.updateAt = updateAt;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
