/*
 * Gson fills each field from the key in its @SerializedName, so renaming a Java field leaves the
 * Gson mapping unchanged, but changing a key string does not. The accessors read or overwrite
 * fields with no checks. Two methods derive a value: saleOut() combines the server flag with the
 * fill percentage, and hasHighServerVip() looks into the nested VipModel. Coupon figures exist
 * twice, as top-level fields and inside the nested Coupon, and no accessor keeps the two in step.
 */
package com.lanvovo.dashi.livestream.model;

import com.google.gson.annotations.SerializedName;
import android.text.TextUtils;

import com.lanvovo.dashi.service.answer.model.PayConsultRoomServerModel;
import com.lanvovo.dashi.service.login.VipModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import java.io.Serializable;
import java.util.List;

/**
 * A service card (a master's paid service) as the room IM and the service lists send it: price and
 * discounts, sales, tags, and the order being paid for it.
 */
public class IMServerCardModel extends IIMBaseModel implements Serializable {

    /**
     * The order attached to this card, wrapped in HttpModel. It stays null until the JSON carries
     * order_info or setOrderInfo is called.
     */
    @SerializedName("order_info")
    private HttpModel<PayConsultRoomServerModel> orderInfo;
    /**
     * Prices and counts such as finalPrice, price, discountPrice, svipPrice, orderCout and
     * couponAmount are kept as the text Gson reads. Any arithmetic needs the caller to parse them
     * and to handle null or non-numeric text.
     */
    @SerializedName("final_price")
    private String finalPrice;
    /**
     * A boolean absent from the JSON stays false, the Java default, so a card without show or
     * select reads as show false and select false.
     */
    @SerializedName("show")
    private boolean show;
    @SerializedName("select")
    private boolean select;
    @SerializedName("default_recommend")
    private boolean defaultRecommend;
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("intro")
    private String intro;
    @SerializedName("price")
    private String price;
    @SerializedName("order_cout")
    private String orderCout;
    @SerializedName("comment_count")
    private String commentCount;
    @SerializedName("feedback_rate")
    private String feedbackRate;
    @SerializedName("is_discount")
    private boolean isDiscount;
    @SerializedName("discount")
    private String discount;
    /**
     * A nested coupon with its own couponAmount and mininum. These are separate from the top-level
     * coupon_amount and mininum fields, and setting one does not change the other.
     */
    @SerializedName("coupon")
    private Coupon coupon;
    @SerializedName("coupon_amount")
    private String couponAmount;
    @SerializedName("mininum")
    private String mininum;
    @SerializedName("discount_price")
    private String discountPrice;
    @SerializedName("limit_discount")
    private boolean limitDiscount;
    /**
     * Compared with 100 in saleOut(). When the key is missing it stays 0f, so only the sale_out
     * flag can then mark the card sold out.
     */
    @SerializedName("percentage")
    private float percentage;
    @SerializedName("use_num")
    private String useNum;
    /**
     * Null when the JSON has no tags key. getTags returns this list itself, so a caller that
     * changes the returned list changes the card.
     */
    @SerializedName("tags")
    private List<String> tags;
    @SerializedName("top")
    private boolean top;
    @SerializedName("recommend")
    private boolean recommend;
    @SerializedName("is_new")
    private boolean isNew;
    /**
     * Read by hasHighServerVip(); null when the JSON has no vip_model key.
     */
    @SerializedName("vip_model")
    private VipModel vipModel;
    @SerializedName("discount_tag")
    private String discountTag;
    @SerializedName("server_days")
    private String serverDays;
    @SerializedName("giving_voc")
    private String givingVoc;
    @SerializedName("svip_price")
    private String svipPrice;
    @SerializedName("detail_url")
    private String detailUrl;
    /**
     * The server's own sold-out flag. Its only reader is saleOut(), which also treats a full
     * percentage as sold out.
     */
    @SerializedName("sale_out")
    private boolean saleOut;
    /**
     * An int that reads 0 when service_report is missing; its values are not interpreted in this
     * class.
     */
    @SerializedName("service_report")
    private int serviceReport;
    @SerializedName("tip")
    private String tip;
    @SerializedName("sales_id")
    private String salesId;
    @SerializedName("list_image")
    private String listImage;
    @SerializedName("teacher_id")
    private String teacherId;

    public String getTeacherId() {
        return teacherId;
    }

    public HttpModel<PayConsultRoomServerModel> getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(HttpModel<PayConsultRoomServerModel> orderInfo) {
        this.orderInfo = orderInfo;
    }

    public String getFinalPrice() {
        return finalPrice;
    }

    public void setFinalPrice(String finalPrice) {
        this.finalPrice = finalPrice;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isDefaultRecommend() {
        return defaultRecommend;
    }

    public void setDefaultRecommend(boolean defaultRecommend) {
        this.defaultRecommend = defaultRecommend;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getOrderCout() {
        return orderCout;
    }

    public void setOrderCout(String orderCout) {
        this.orderCout = orderCout;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public String getFeedbackRate() {
        return feedbackRate;
    }

    public void setFeedbackRate(String feedbackRate) {
        this.feedbackRate = feedbackRate;
    }

    /**
     * Accessor names differ from the keys: isDiscount pairs with setIsDiscount, and
     * isLimitDiscount with setIsLimitDiscount. Gson reads and writes the fields directly, so these
     * method names do not affect parsing.
     */
    public boolean isDiscount() {
        return isDiscount;
    }

    public String getDiscount() {
        return discount;
    }

    public Coupon getCoupon() {
        return coupon;
    }

    public String getCouponAmount() {
        return couponAmount;
    }

    public String getMininum() {
        return mininum;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public boolean isLimitDiscount() {
        return limitDiscount;
    }

    public float getPercentage() {
        return percentage;
    }

    public String getUseNum() {
        return useNum;
    }

    public List<String> getTags() {
        return tags;
    }

    public boolean isTop() {
        return top;
    }

    public boolean isRecommend() {
        return recommend;
    }

    public boolean isNew() {
        return isNew;
    }

    public VipModel getVipModel() {
        return vipModel;
    }

    public String getDiscountTag() {
        return discountTag;
    }

    public String getServerDays() {
        return serverDays;
    }

    public String getGivingVoc() {
        return givingVoc;
    }

    public String getSvipPrice() {
        return svipPrice;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public int getServiceReport() {
        return serviceReport;
    }

    /**
     * Sold out: the server says so, or every place is taken.
     */
    public boolean saleOut() {
        // Either condition is enough. With the flag false, percentage 99.5f gives false, while
        // 100f or more gives true whatever the flag says. A NaN percentage compares false.
        return saleOut || percentage >= 100f;
    }

    /**
     * Short-circuits on a null vipModel, so a card without vip_model returns false. A high service
     * vip id that is null or empty also gives false, through TextUtils.isEmpty.
     */
    public boolean hasHighServerVip() {
        return vipModel != null && !TextUtils.isEmpty(vipModel.getHighServiceVipId());
    }

    public void setIsDiscount(boolean isDiscount) {
        this.isDiscount = isDiscount;
    }

    public void setIsLimitDiscount(boolean limitDiscount) {
        this.limitDiscount = limitDiscount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public void setPercentage(float percentage) {
        this.percentage = percentage;
    }

    public void setUseNum(String useNum) {
        this.useNum = useNum;
    }

    public void setMininum(String mininum) {
        this.mininum = mininum;
    }

    public void setCouponAmount(String couponAmount) {
        this.couponAmount = couponAmount;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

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

    public String getListImage() {
        return listImage;
    }

    public void setServerDays(String serverDays) {
        this.serverDays = serverDays;
    }

    public void setGivingVoc(String givingVoc) {
        this.givingVoc = givingVoc;
    }

    public void setDiscountTag(String discountTag) {
        this.discountTag = discountTag;
    }

    public void setCoupon(Coupon coupon) {
        this.coupon = coupon;
    }

    /**
     * Implements Serializable because it is a field of a Serializable card, and Java serialization
     * of the card writes it too.
     */
    public static class Coupon implements Serializable {
        @SerializedName("coupon_amount")
        private String couponAmount;
        @SerializedName("mininum")
        private String mininum;

        public String getCouponAmount() {
            return couponAmount;
        }

        public String getMininum() {
            return mininum;
        }

        public void setCouponAmount(String couponAmount) {
            this.couponAmount = couponAmount;
        }

        public void setMininum(String mininum) {
            this.mininum = mininum;
        }
    }
}

