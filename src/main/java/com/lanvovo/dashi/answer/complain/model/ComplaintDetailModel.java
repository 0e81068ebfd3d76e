/*
 * Receives a complaint's full detail from JSON through Gson. It carries the related question, the
 * user and teacher involved, free-text reason, description and replies, and several integer status
 * codes. It is a passive holder: getters and setters read and write fields directly, with no
 * checks or derived values. Because it implements Serializable, Java serialization also walks the
 * nested AskInfoModel and User objects.
 */
package com.lanvovo.dashi.answer.complain.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvovo.dashi.answer.quesdetail.model.AskInfoModel;
import com.lanvovo.dashi.service.login.User;

import java.io.Serializable;

public class ComplaintDetailModel implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized forms compatible across builds that keep the same
     * fields.
     */
    private static final long serialVersionUID = 7569789293175891693L;

    @Expose
    private AskInfoModel ask;
    /**
     * Declared as long because it holds a numeric timestamp; a JSON key that is absent leaves it
     * at 0.
     */
    @SerializedName("create_time")
    @Expose
    private long createTime;
    @Expose
    private String description;
    @SerializedName("intervention_reply")
    @Expose
    private String interventionReply;
    /**
     * Primitive ints default to 0 when their key is missing, so 0 cannot be told apart from an
     * absent value.
     */
    @SerializedName("intervention_status")
    @Expose
    private int interventionStatus;
    @SerializedName("over_time")
    @Expose
    private long overTime;
    @Expose
    private String reason;
    @Expose
    private String reply;
    @Expose
    private int status;
    /**
     * Java serialization throws NotSerializableException if a non-null User or AskInfoModel here
     * is not Serializable.
     */
    @Expose
    private User teacher;
    @Expose
    private User user;
    @SerializedName("user_status")
    @Expose
    private int userStatus;

    public AskInfoModel getAsk() {
        return ask;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getDescription() {
        return description;
    }

    public String getInterventionReply() {
        return interventionReply;
    }

    public int getInterventionStatus() {
        return interventionStatus;
    }

    public long getOverTime() {
        return overTime;
    }

    public String getReason() {
        return reason;
    }

    public String getReply() {
        return reply;
    }

    public int getStatus() {
        return status;
    }

    public User getTeacher() {
        return teacher;
    }

    public User getUser() {
        return user;
    }

    public int getUserStatus() {
        return userStatus;
    }

    public void setAsk(AskInfoModel ask) {
        this.ask = ask;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setInterventionReply(String interventionReply) {
        this.interventionReply = interventionReply;
    }

    public void setInterventionStatus(int interventionStatus) {
        this.interventionStatus = interventionStatus;
    }

    /**
     * Unlike the other setters, this one returns this, so only setOverTime can be chained.
     */
    public ComplaintDetailModel setOverTime(long overTime) {
        this.overTime = overTime;
        return this;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTeacher(User teacher) {
        this.teacher = teacher;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setUserStatus(int userStatus) {
        this.userStatus = userStatus;
    }

}
