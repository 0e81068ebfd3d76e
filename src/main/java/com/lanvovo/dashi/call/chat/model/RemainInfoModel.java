/*
 * Holds a teacher's call price details as Gson reads them, read-only after parsing: the teacher,
 * the per-minute price as text, free call time, a SVIP tip, a first-payment flag with its text, a
 * coupon and a minute package range.
 */
package com.lanvovo.dashi.call.chat.model;

import com.google.gson.annotations.SerializedName;

import com.lanvovo.dashi.livestream.model.IMServerCardModel;
import com.lanvovo.dashi.service.login.User;

import java.io.Serializable;

public class RemainInfoModel implements Serializable {
    @SerializedName("teacher")
    private User teacher;
    /**
     * Kept as text, exactly as the server sends it, not as a number.
     */
    @SerializedName("voc_minute_price")
    private String vocMinutePrice;
    /**
     * A long that reads as 0 when the key is missing; the unit is whatever the server uses.
     */
    @SerializedName("voc_free_call_time")
    private long vocFreeCallTime;
    @SerializedName("svip_tip")
    private String sVipTip;
    /**
     * False when absent, so only an explicit true marks a first payment.
     */
    @SerializedName("firstpay")
    private boolean firstpay;
    @SerializedName("first_pay_desc")
    private String firstPayDesc;
    @SerializedName("coupon")
    private IMServerCardModel.Coupon coupon;
    @SerializedName("call_package")
    private CallPackage callPackage;

    public User getTeacher() {
        return teacher;
    }

    public String getVocMinutePrice() {
        return vocMinutePrice;
    }

    public long getVocFreeCallTime() {
        return vocFreeCallTime;
    }

    public String getsVipTip() {
        return sVipTip;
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

    public CallPackage getCallPackage() {
        return callPackage;
    }

    /**
     * The min and max of the package; both ints read as 0 when their keys are absent.
     */
    public static class CallPackage implements Serializable {
        @SerializedName("min")
        private int min;
        @SerializedName("max")
        private int max;

        public int getMin() {
            return min;
        }

        public int getMax() {
            return max;
        }
    }
}
