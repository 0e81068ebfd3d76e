/*
 * Models one recommended-service card: its identity and teacher, a family of price and discount
 * values, counts and rating, tags, tip, sales id, service days, bonus and detail link. Gson fills
 * every field from its snake_case key. Nearly every value, prices and counts included, stays a
 * string; percentage is the only float and the two discount flags are the only booleans.
 */
package com.lanvovo.dashi.websocket.model.response.msg;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 推荐服务卡片（咨询室推荐服务、咨询结束时的服务信息）
 */
public class RecommendServerMsg implements Serializable {

    /**
     * Keep this id when adding fields; changing it makes earlier Java-serialized cards fail to
     * read back with InvalidClassException.
     */
    private static final long serialVersionUID = 5147792635017443825L;
    /**
     * 服务id
     */
    @SerializedName("id")
    private String id;

    /**
     * 推荐该服务的老师；为空时用当前聊天对象
     */
    @SerializedName("teacher_id")
    private String teacherId;

    @SerializedName("name")
    private String name;

    @SerializedName("intro")
    private String intro;

    /**
     * 原价
     */
    @SerializedName("price")
    private String price;

    /**
     * 实付价
     */
    @SerializedName("final_price")
    private String finalPrice;

    /**
     * SVIP 价
     */
    @SerializedName("svip_price")
    private String sVipPrice;

    /**
     * 是否打折
     */
    @SerializedName("is_discount")
    private boolean isDiscount;

    /**
     * 是否限时折扣
     */
    @SerializedName("is_limit_discount")
    private boolean isLimitDiscount;

    @SerializedName("discount")
    private String discount;

    @SerializedName("discount_price")
    private String discountPrice;

    @SerializedName("discount_tag")
    private String discountTag;

    @SerializedName("percentage")
    private float percentage;

    @SerializedName("use_num")
    private String useNum;

    /**
     * 可用券面额
     */
    @SerializedName("coupon_amount")
    private String couponAmount;

    /**
     * 券满多少可用
     */
    @SerializedName("mininum")
    private String mininum;

    /**
     * 下单数
     */
    @SerializedName("order_count")
    private String orderCount;

    /**
     * 评价数
     */
    @SerializedName("comment_count")
    private String commentCount;

    /**
     * 好评率（不带 %）
     */
    @SerializedName("feedback_rate")
    private String feedbackRate;

    @SerializedName("tags")
    private List<String> tags;

    /**
     * 卡片顶部提示；有提示时按老师主动推荐下单
     */
    @SerializedName("tip")
    private String tip;

    /**
     * 销售id，非空时作为下单来源
     */
    @SerializedName("sales_id")
    private String salesId;

    @SerializedName("server_days")
    private String serverDays;

    /**
     * 赠送通话
     */
    @SerializedName("giving_voc")
    private String givingVoc;

    /**
     * 服务详情页
     */
    @SerializedName("detail_url")
    private String detailUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returned as sent, with no fallback applied here: null when the key is absent, or an empty
     * string when the server sends a blank value.
     */
    public String getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * The class stores price, finalPrice, sVipPrice and discountPrice as separate strings and
     * never derives one from another.
     */
    public String getFinalPrice() {
        return finalPrice;
    }

    public void setFinalPrice(String finalPrice) {
        this.finalPrice = finalPrice;
    }

    /**
     * Gson binds the field sVipPrice to "svip_price" directly, so this accessor's name plays no
     * part in parsing.
     */
    public String getsVipPrice() {
        return sVipPrice;
    }

    public void setsVipPrice(String sVipPrice) {
        this.sVipPrice = sVipPrice;
    }

    /**
     * Both isDiscount and getIsDiscount read the same field and return false when "is_discount" is
     * absent.
     */
    public boolean isDiscount() {
        return isDiscount;
    }

    public boolean getIsDiscount() {
        return isDiscount;
    }

    public void setIsDiscount(boolean isDiscount) {
        this.isDiscount = isDiscount;
    }

    /**
     * This flag has only a get-style accessor; it returns false both when the server sends false
     * and when the key is missing.
     */
    public boolean getIsLimitDiscount() {
        return isLimitDiscount;
    }

    public void setIsLimitDiscount(boolean isLimitDiscount) {
        this.isLimitDiscount = isLimitDiscount;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public String getDiscountTag() {
        return discountTag;
    }

    public void setDiscountTag(String discountTag) {
        this.discountTag = discountTag;
    }

    /**
     * Unlike the other numeric values this is a float, so it can be used in arithmetic without
     * parsing; the value is 0.0f when the key is absent.
     */
    public float getPercentage() {
        return percentage;
    }

    public void setPercentage(float percentage) {
        this.percentage = percentage;
    }

    public String getUseNum() {
        return useNum;
    }

    public void setUseNum(String useNum) {
        this.useNum = useNum;
    }

    /**
     * Coupon amount and mininum arrive as strings, so deciding whether a coupon applies to
     * finalPrice means parsing all of them; this class makes no such check.
     */
    public String getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(String couponAmount) {
        this.couponAmount = couponAmount;
    }

    public String getMininum() {
        return mininum;
    }

    public void setMininum(String mininum) {
        this.mininum = mininum;
    }

    public String getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(String orderCount) {
        this.orderCount = orderCount;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    /**
     * The value has no percent sign, so "98" can be parsed as a number directly and needs "%"
     * appended only for display.
     */
    public String getFeedbackRate() {
        return feedbackRate;
    }

    public void setFeedbackRate(String feedbackRate) {
        this.feedbackRate = feedbackRate;
    }

    /**
     * Returns null, not an empty list, when the key is absent, so check for null before iterating.
     */
    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    /**
     * Returns null when the key is absent and an empty string when the tip is sent blank; a caller
     * testing whether a tip exists must treat the two alike.
     */
    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getSalesId() {
        return salesId;
    }

    public void setSalesId(String salesId) {
        this.salesId = salesId;
    }

    public String getServerDays() {
        return serverDays;
    }

    public void setServerDays(String serverDays) {
        this.serverDays = serverDays;
    }

    public String getGivingVoc() {
        return givingVoc;
    }

    public void setGivingVoc(String givingVoc) {
        this.givingVoc = givingVoc;
    }

    /**
     * Returns the link string exactly as received, with no checks or encoding applied.
     */
    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }
}
