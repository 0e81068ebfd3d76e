/*
 * Describes one reward or gift item in a room IM message. It holds the applicant and apply flags,
 * the gift id and description, coin cost and original cost, counts and duration, an attached
 * order, and animation, alert and expiry values. Gson fills every field from its key. Setters
 * exist only for uid, applyId, number, rewardCount, pbActivity, count, orderInfo, select and
 * orderId.
 */
package com.lanvovo.dashi.livestream.model;

import com.google.gson.annotations.SerializedName;
import com.lanvovo.dashi.service.answer.model.PayConsultRoomServerModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import java.io.Serializable;

public class IMUserRewardCoinModel extends IIMBaseModel implements Serializable {

    @SerializedName("uid")
    private String uid;
    @SerializedName("apply_id")
    private String applyId;
    @SerializedName("apply_call")
    private boolean applyCall;
    @SerializedName("id")
    private String id;
    @SerializedName("gift_id")
    private String giftId;
    /**
     * number, coin, rewardCount, duration, count, price and originalCoin are ints, unlike the
     * String prices in IMServerCardModel. A missing key reads as 0.
     */
    @SerializedName("number")
    private int number;
    @SerializedName("description")
    private String description;
    @SerializedName("coin")
    private int coin;
    @SerializedName("reward_count")
    private int rewardCount;
    @SerializedName("pb_activity")
    private boolean pbActivity;
    /**
     * Read through getIsFree() rather than an is-prefixed getter. Gson uses the field itself, so
     * the getter name has no effect on parsing.
     */
    @SerializedName("is_free")
    private boolean isFree;
    @SerializedName("duration")
    private int duration;
    @SerializedName("count")
    private int count;
    /**
     * The order attached to this item, wrapped in HttpModel. It is null until the JSON has
     * order_info or setOrderInfo is called.
     */
    @SerializedName("order_info")
    private HttpModel<PayConsultRoomServerModel> orderInfo;
    @SerializedName("price")
    private int price;
    @SerializedName("icon")
    private String icon;
    /**
     * Read through getSelect() and changed through setSelect. It is false when the key is missing.
     */
    @SerializedName("select")
    private boolean select;
    /**
     * Kept beside coin so both values are available. This class never derives one from the other.
     */
    @SerializedName("original_coin")
    private int originalCoin;
    /**
     * A long stored as received, with no unit conversion here. It is 0 when giving_expired_at is
     * missing.
     */
    @SerializedName("giving_expired_at")
    private long givingExpiredAt;
    @SerializedName("not_pick")
    private boolean notPick;
    @SerializedName("coin_desc")
    private String coinDesc;
    /**
     * animationType and alertType are ints whose values are not interpreted in this class. A
     * missing key reads as 0.
     */
    @SerializedName("animation_type")
    private int animationType;
    @SerializedName("animation_resource_url")
    private String animationResourceUrl;
    @SerializedName("alert_type")
    private int alertType;
    @SerializedName("media")
    private String media;
    @SerializedName("order_id")
    private String orderId;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getApplyId() {
        return applyId;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }

    public boolean isApplyCall() {
        return applyCall;
    }

    public String getId() {
        return id;
    }

    public String getGiftId() {
        return giftId;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getDescription() {
        return description;
    }

    public int getCoin() {
        return coin;
    }

    public int getRewardCount() {
        return rewardCount;
    }

    public void setRewardCount(int rewardCount) {
        this.rewardCount = rewardCount;
    }

    public boolean isPbActivity() {
        return pbActivity;
    }

    public void setPbActivity(boolean pbActivity) {
        this.pbActivity = pbActivity;
    }

    public boolean getIsFree() {
        return isFree;
    }

    public int getDuration() {
        return duration;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public HttpModel<PayConsultRoomServerModel> getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(HttpModel<PayConsultRoomServerModel> orderInfo) {
        this.orderInfo = orderInfo;
    }

    public int getPrice() {
        return price;
    }

    public String getIcon() {
        return icon;
    }

    public boolean getSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getOriginalCoin() {
        return originalCoin;
    }

    public long getGivingExpiredAt() {
        return givingExpiredAt;
    }

    public boolean isNotPick() {
        return notPick;
    }

    public String getCoinDesc() {
        return coinDesc;
    }

    public int getAnimationType() {
        return animationType;
    }

    public String getAnimationResourceUrl() {
        return animationResourceUrl;
    }

    public int getAlertType() {
        return alertType;
    }

    public String getMedia() {
        return media;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

}
