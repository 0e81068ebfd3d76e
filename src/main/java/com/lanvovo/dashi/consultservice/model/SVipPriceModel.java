/*
 * Gson maps the price quote of an order. The top-level fields are the order without SVIP,
 * SVipServiceBean is the same order priced with SVIP, and SVipBean is the user's SVIP state and
 * its own price. Every amount arrives as a string and is kept as a string, so no arithmetic
 * happens here. The getter names follow the "sVip" field names, for example getsVipBean.
 */
package com.lanvovo.dashi.consultservice.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/**
 * Prices of a service order with and without SVIP, as the pay sheet shows them.
 */
public class SVipPriceModel implements Serializable {

    /**
     * This is null when "s_vip_service_bean" is missing, so check it before reading the SVIP
     * totals.
     */
    @SerializedName("s_vip_service_bean")
    private SVipServiceBean sVipServiceBean;
    @SerializedName("s_vip_order_amount")
    private String sVipOrderAmount;
    /**
     * This is null when "s_vip_bean" is missing.
     */
    @SerializedName("s_vip_bean")
    private SVipBean sVipBean;
    @SerializedName("final_price")
    private String finalPrice;
    /**
     * This is the order amount without SVIP, and it sits next to s_vip_order_amount for
     * comparison.
     */
    @SerializedName("order_amount")
    private String orderAmount;

    public SVipServiceBean getsVipServiceBean() {
        return sVipServiceBean;
    }

    public String getsVipOrderAmount() {
        return sVipOrderAmount;
    }

    public SVipBean getsVipBean() {
        return sVipBean;
    }

    public String getFinalPrice() {
        return finalPrice;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    /** The user's SVIP state and the price of buying it. */
    public static class SVipBean implements Serializable {
        /**
         * This stays false when "open" is missing from the JSON.
         */
        @SerializedName("open")
        private boolean open;
        @SerializedName("amount")
        private String amount;
        /**
         * This is null when "tags" is missing.
         */
        @SerializedName("tags")
        private List<String> tags;

        public boolean isOpen() {
            return open;
        }

        public String getAmount() {
            return amount;
        }

        public List<String> getTags() {
            return tags;
        }
    }

    /** The order priced with SVIP. */
    public static class SVipServiceBean implements Serializable {
        @SerializedName("save_amount")
        private String saveAmount;
        @SerializedName("total_price")
        private String totalPrice;
        @SerializedName("coupon_amount")
        private String couponAmount;
        /**
         * The JSON key "desc" maps to an object holding a text and a list of strings under
         * "highlight".
         */
        @SerializedName("desc")
        private DescBean descBean;

        public String getSaveAmount() {
            return saveAmount;
        }

        /**
         * saveAmount is the only field with a setter, so it is the only one that can be replaced
         * after parsing.
         */
        public void setSaveAmount(String saveAmount) {
            this.saveAmount = saveAmount;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public String getCouponAmount() {
            return couponAmount;
        }

        public DescBean getDescBean() {
            return descBean;
        }

        public static class DescBean implements Serializable {
            @SerializedName("text")
            private String text;
            /**
             * This is null when "highlight" is missing, so check it before iterating.
             */
            @SerializedName("highlight")
            private List<String> highlightList;

            public String getText() {
                return text;
            }

            public List<String> getHighlightList() {
                return highlightList;
            }
        }
    }
}
