/*
 * Holds whether a coupon can be used and the link to open for it, filled from JSON by Gson, where
 * the JSON key is_useful maps to isUseful and a missing key leaves it false.
 */
package com.lanvovo.dashi.pay.internal.prize.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 *    desc   : 是否可用优惠券 的model
 */
public class UsefulCouponModel implements Serializable {


    private static final long serialVersionUID = 8963389611691584536L;

    /**
     * 跳转的url
     */
    private String link;

    /**
     * 是否可用:true可用,默认为false
     */
    @SerializedName("is_useful")
    private boolean isUseful;

    public String getLink() {
        return link;
    }

    public boolean isUseful() {
        return isUseful;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setUseful(boolean useful) {
        isUseful = useful;
    }
}
