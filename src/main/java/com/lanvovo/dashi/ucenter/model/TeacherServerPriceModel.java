/*
 * Gson-mapped price details. Each field is bound to a JSON key by SerializedName and is marked
 * Expose, so it is still included when Gson is set to honour only exposed fields.
 */
package com.lanvovo.dashi.ucenter.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TeacherServerPriceModel implements Serializable {

    private static final long serialVersionUID = 8985393822928952588L;

    @SerializedName("activity")
    @Expose
    private String activity; //活动

    /**
     * Because this is a primitive float, it stays 0 when the key is missing from the JSON.
     */
    @SerializedName("coupon_amount")
    @Expose
    private float couponAmount;   //券抵扣的具体金额

    @SerializedName("discount")
    @Expose
    private float discount;   //折扣 0【无折扣】、0.2【8折】

    /**
     * Kept as a string rather than a number, so callers must parse it before doing arithmetic.
     */
    @SerializedName("final_price")
    @Expose
    private String finalPrice;    //最终价格，精确到分(分)

    public String getActivity() {
        return activity;
    }

    public float getCouponAmount() {
        return couponAmount;
    }

    public float getDiscount() {
        return discount;
    }

    public String getFinalPrice() {
        return finalPrice;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public void setCouponAmount(float couponAmount) {
        this.couponAmount = couponAmount;
    }

    public void setDiscount(float discount) {
        this.discount = discount;
    }

    public void setFinalPrice(String finalPrice) {
        this.finalPrice = finalPrice;
    }
}
