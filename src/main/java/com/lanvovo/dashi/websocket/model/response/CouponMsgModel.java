/*
 * Adds the coupon object, parsed into CouponMsg, to the common SendMsgModel fields. The field
 * stays null if the push has no coupon key.
 */
package com.lanvovo.dashi.websocket.model.response;

import com.google.gson.annotations.SerializedName;
import com.lanvovo.dashi.answer.chat.model.response.SendMsgModel;
import com.lanvovo.dashi.websocket.model.response.msg.CouponMsg;

/**
 * 优惠券推送（msg_type 10）
 */
public class CouponMsgModel extends SendMsgModel {

    private static final long serialVersionUID = 8617243419786437073L;

    @SerializedName("coupon")
    private CouponMsg coupon;

    public CouponMsg getCoupon() {
        return coupon;
    }

    public void setCoupon(CouponMsg coupon) {
        this.coupon = coupon;
    }
}
