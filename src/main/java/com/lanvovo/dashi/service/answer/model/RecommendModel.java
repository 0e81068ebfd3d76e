package com.lanvovo.dashi.service.answer.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Describes one recommended teacher as read from JSON: identity, job title, order and evaluation
 * counts, good-rating rate, introduction, tags and avatar. It declares no constructor, so Gson
 * builds it through the implicit no-argument constructor and fills the fields. Each setter returns
 * this for chaining.
 */
public class RecommendModel implements Serializable {

    private static final long serialVersionUID = -5427872344845026541L;
    @Expose
    private String id;
    @Expose
    private String name;
    @Expose
    private String uid;
    @Expose
    @SerializedName("job_title")
    private String jobTitle;
    /**
     * Counts and the rate are kept as Strings exactly as received, so nothing here parses them and
     * malformed numbers are not rejected.
     */
    @Expose
    @SerializedName("order_number")
    private String orderNumber;
    @Expose
    private String nickname;
    @Expose
    @SerializedName("evaluate_number")
    private String evaluateNumber;
    @Expose
    @SerializedName("evaluate_goods_rate")
    private String evaluateGoodsRate;
    @Expose
    private String introduce;
    @Expose
    @SerializedName("tags")
    private List<TeacherEvaluateTagModel> tags;

    @Expose
    private String avatar;

    public String getAvatar() {
        return avatar;
    }

    public String getEvaluateGoodsRate() {
        return evaluateGoodsRate;
    }

    public String getEvaluateNumber() {
        return evaluateNumber;
    }

    public String getId() {
        return id;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public List<TeacherEvaluateTagModel> getTags() {
        return tags;
    }

    public String getUid() {
        return uid;
    }

    public RecommendModel setAvatar(String avatar) {
        this.avatar = avatar;
        return this;
    }

    public RecommendModel setEvaluateGoodsRate(String evaluateGoodsRate) {
        this.evaluateGoodsRate = evaluateGoodsRate;
        return this;
    }

    public RecommendModel setEvaluateNumber(String evaluateNumber) {
        this.evaluateNumber = evaluateNumber;
        return this;
    }

    public RecommendModel setId(String id) {
        this.id = id;
        return this;
    }

    public RecommendModel setIntroduce(String introduce) {
        this.introduce = introduce;
        return this;
    }

    public RecommendModel setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
        return this;
    }

    public RecommendModel setName(String name) {
        this.name = name;
        return this;
    }

    public RecommendModel setNickname(String nickname) {
        this.nickname = nickname;
        return this;
    }

    public RecommendModel setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
        return this;
    }

    public RecommendModel setTags(List<TeacherEvaluateTagModel> tags) {
        this.tags = tags;
        return this;
    }

    public RecommendModel setUid(String uid) {
        this.uid = uid;
        return this;
    }
}
