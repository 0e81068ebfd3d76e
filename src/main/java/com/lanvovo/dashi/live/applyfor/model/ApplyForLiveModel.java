/*
 * Maps each field of the live plan to the JSON key in its SerializedName for Gson. Being
 * Serializable, the whole plan can travel in an Intent or Bundle. It holds no logic: getters and
 * setters are paired one to one, and nothing checks the values.
 */
package com.lanvovo.dashi.live.applyfor.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A master's live plan as submitted: title, type, start time (seconds), cover, announcement,
 * conclusion, video flag, paid-call switch and price, and the recommended service, question and goods.
 */
public class ApplyForLiveModel implements Serializable {

    /**
     * Gson leaves fields absent from the JSON at their defaults, so id stays null unless the
     * response or a caller sets it.
     */
    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    @SerializedName("type")
    private String type;

    /**
     * A long, so a missing key reads as 0 rather than null.
     */
    @SerializedName("start_time")
    private long startTime;

    @SerializedName("cover")
    private String cover;

    /**
     * The field and its accessors are spelled announement while the JSON key is announcement.
     * Renaming the field alone therefore does not change the wire format.
     */
    @SerializedName("announcement")
    private String announement;

    @SerializedName("live_conclusion")
    private String liveConclusion;

    /**
     * An int flag rather than a boolean, like is_paid_call; an absent key gives 0.
     */
    @SerializedName("is_video")
    private int isVideo;

    @SerializedName("is_paid_call")
    private int isPaidCall;

    /**
     * Kept as text, so no number parsing or rounding happens in this model.
     */
    @SerializedName("paid_call_price")
    private String paidCallPrice;

    @SerializedName("recommend_server_id")
    private String recommendServerId;

    @SerializedName("recommend_question")
    private String recommendQuestion;

    /**
     * Only the goods id is kept; a goods' title and image are not part of this model.
     */
    @SerializedName("recommend_goods_id")
    private String recommendGoodsId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getAnnounement() {
        return announement;
    }

    public void setAnnounement(String announement) {
        this.announement = announement;
    }

    public String getLiveConclusion() {
        return liveConclusion;
    }

    public void setLiveConclusion(String liveConclusion) {
        this.liveConclusion = liveConclusion;
    }

    public int getIsVideo() {
        return isVideo;
    }

    public void setIsVideo(int isVideo) {
        this.isVideo = isVideo;
    }

    public int getIsPaidCall() {
        return isPaidCall;
    }

    public void setIsPaidCall(int isPaidCall) {
        this.isPaidCall = isPaidCall;
    }

    public String getPaidCallPrice() {
        return paidCallPrice;
    }

    public void setPaidCallPrice(String paidCallPrice) {
        this.paidCallPrice = paidCallPrice;
    }

    public String getRecommendServerId() {
        return recommendServerId;
    }

    public void setRecommendServerId(String recommendServerId) {
        this.recommendServerId = recommendServerId;
    }

    public String getRecommendQuestion() {
        return recommendQuestion;
    }

    public void setRecommendQuestion(String recommendQuestion) {
        this.recommendQuestion = recommendQuestion;
    }

    public String getRecommendGoodsId() {
        return recommendGoodsId;
    }

    public void setRecommendGoodsId(String recommendGoodsId) {
        this.recommendGoodsId = recommendGoodsId;
    }
}
