/*
 * Gson maps the price quote of a set meal: the final and original price as strings, a
 * first-payment flag with its description, and a coupon.
 */
package com.lanvovo.dashi.call.setmeal.inner.model;

import com.google.gson.annotations.SerializedName;
import com.lanvovo.dashi.livestream.model.IMServerCardModel;

import java.io.Serializable;

public class SetmealPriceModel implements Serializable {
    @SerializedName("final_price")
    private String finalPrice;
    @SerializedName("origin_price")
    private String originPrice;
    /**
     * This stays false when "firstpay" is missing from the JSON, because Gson leaves the Java
     * default in place.
     */
    @SerializedName("firstpay")
    private boolean firstpay;
    @SerializedName("first_pay_desc")
    private String firstPayDesc;
    @SerializedName("coupon")
    private IMServerCardModel.Coupon coupon;

    public String getFinalPrice() {
        return finalPrice;
    }

    public String getOriginPrice() {
        return originPrice;
    }

    public boolean isFirstpay() {
        return firstpay;
    }

    public String getFirstPayDesc() {
        return firstPayDesc;
    }

    public IMServerCardModel.Coupon getCoupon() {
        return coupon;
    }
}
