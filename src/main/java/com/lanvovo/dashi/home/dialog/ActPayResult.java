/*
 * Gson model of an activity payment reply, reduced to the tarot order's rebate flag.
 */
package com.lanvovo.dashi.home.dialog;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 活动支付结果：目前只看塔罗订单是否为返利订单。
 */
public class ActPayResult implements Serializable {

    @SerializedName("tarot")
    private Tarot tarot;

    public Tarot getTarot() {
        // Never returns null: with no "tarot" key a new Tarot is returned on each call, and its
        // flag reads false.
        return tarot == null ? new Tarot() : tarot;
    }

    public static class Tarot implements Serializable {

        @SerializedName("is_fanli_order")
        private boolean fanliOrder;

        public boolean isFanliOrder() {
            return fanliOrder;
        }
    }
}
