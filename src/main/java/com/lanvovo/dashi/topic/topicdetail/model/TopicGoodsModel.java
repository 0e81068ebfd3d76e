/*
 * Gson-mapped product entry for a topic, with JSON keys taken from the SerializedName annotations.
 * Prices and origin stay strings as received, sold counts are ints, and a boolean coupon flag sits
 * beside an optional nested Coupon. The accessors only read and write fields.
 */
package com.lanvovo.dashi.topic.topicdetail.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TopicGoodsModel implements Serializable {

    private static final long serialVersionUID = -1415768907221354987L;

    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("image")
    private String image;
    @SerializedName("info_url")
    private String infoUrl;
    @SerializedName("final_price")
    private String finalPrice;

    @SerializedName("yqw_price")
    private String yqwPrice;
    @SerializedName("origin")
    private String origin;
    @SerializedName("sold_num")
    private int soldNum;
    @SerializedName("yqw_sold_num")
    private int yqwSoldNum;

    @SerializedName("is_coupon")
    private boolean isCoupon;
    /**
     * Gson leaves this null when the coupon key is missing from the JSON.
     */
    @SerializedName("coupon")
    private Coupon coupon;


    public Coupon getCoupon() {
        return coupon;
    }

    public void setCoupon(Coupon coupon) {
        this.coupon = coupon;
    }

    public String getFinalPrice() {
        return finalPrice;
    }

    public void setFinalPrice(String finalPrice) {
        this.finalPrice = finalPrice;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getInfoUrl() {
        return infoUrl;
    }

    public void setInfoUrl(String infoUrl) {
        this.infoUrl = infoUrl;
    }

    public String getYqwPrice() {
        return yqwPrice;
    }

    public void setYqwPrice(String yqwPrice) {
        this.yqwPrice = yqwPrice;
    }

    public int getYqwSoldNum() {
        return yqwSoldNum;
    }

    public void setYqwSoldNum(int yqwSoldNum) {
        this.yqwSoldNum = yqwSoldNum;
    }


    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public int getSoldNum() {
        return soldNum;
    }

    public void setSoldNum(int soldNum) {
        this.soldNum = soldNum;
    }

    /**
     * isCoupon and isIsCoupon read the same flag, and setCoupon(boolean) and setIsCoupon both
     * write it.
     */
    public boolean isCoupon() {
        return isCoupon;
    }

    /**
     * Overload of setCoupon(Coupon): a boolean argument writes the flag, a Coupon argument writes
     * the nested object.
     */
    public void setCoupon(boolean coupon) {
        isCoupon = coupon;
    }

    public boolean isIsCoupon() {
        return isCoupon;
    }

    public void setIsCoupon(boolean isCoupon) {
        this.isCoupon = isCoupon;
    }

    /**
     * Coupon amount and minimum are kept as strings exactly as received.
     */
    public static class Coupon implements Serializable {
        public void setMinimum(String mininum) {
            this.minimum = mininum;
        }

        public void setCouponAmount(String couponAmount) {
            this.couponAmount = couponAmount;
        }

        @SerializedName("coupon_amount")
        private String couponAmount;
        /**
         * The JSON key is "mininum" while the field is minimum; the annotation string must match
         * the payload for Gson to fill it.
         */
        @SerializedName("mininum")
        private String minimum;


        public String getCouponAmount() {
            return couponAmount;
        }
        public String getMinimum() {
            return minimum;
        }
    }
}
