/*
 * Carries the price quote for a teacher's service as Gson parses it, in two sets: the s_vip_*
 * fields for the SVIP price and the plain fields for the regular price, final price and coupon.
 * Amounts arrive partly as strings and partly as ints, so callers must not assume one numeric
 * type: orderAmount and finalPrice are strings, while the top-level discount, couponAmount and
 * saveAmount are ints. SVipServiceBean and SVipBean share the DescBean type for their
 * text-plus-highlights description. Only finalPrice has a setter, so every other value stays as
 * parsed.
 */
package com.lanvovo.dashi.service.ucenter;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class TeacherServerPriceModel implements Serializable {

    @SerializedName("s_vip_service_bean")
    private SVipServiceBean sVipServiceBean;
    @SerializedName("s_vip_bean")
    private SVipBean sVipBean;
    @SerializedName("s_vip_order_amount")
    private String sVipOrderAmount;
    @SerializedName("s_vip_price_discount_tag")
    private String sVipPriceDiscountTag;

    /**
     * These getter names keep the lowercase s after get, so callers must use exactly these
     * spellings.
     */
    public SVipServiceBean getsVipServiceBean() {
        return sVipServiceBean;
    }

    public SVipBean getsVipBean() {
        return sVipBean;
    }

    public String getsVipOrderAmount() {
        return sVipOrderAmount;
    }

    public String getsVipPriceDiscountTag() {
        return sVipPriceDiscountTag;
    }






    @SerializedName("final_price")
    private String finalPrice;
    @SerializedName("order_amount")
    private String orderAmount;
    @SerializedName("coupon")
    private Coupon coupon;
    /**
     * An int, so a missing discount key reads as 0 and callers can't tell an absent value from a
     * zero one.
     */
    @SerializedName("discount")
    private int discount;
    @SerializedName("coupon_amount")
    private int couponAmount;
    @SerializedName("save_amount")
    private int saveAmount;
    @SerializedName("original_price_discount_tag")
    private String originalPriceDiscountTag;

    public String getFinalPrice() {
        return finalPrice;
    }

    public void setFinalPrice(String finalPrice) {
        this.finalPrice = finalPrice;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public Coupon getCoupon() {
        return coupon;
    }

    public int getDiscount() {
        return discount;
    }

    public int getCouponAmount() {
        return couponAmount;
    }

    public int getSaveAmount() {
        return saveAmount;
    }

    public String getOriginalPriceDiscountTag() {
        return originalPriceDiscountTag;
    }


    public static class SVipServiceBean implements Serializable {
        @SerializedName("price")
        private String price;
        /**
         * A string here, though the top-level save_amount is an int; the two are read from
         * different JSON objects.
         */
        @SerializedName("save_amount")
        private String saveAmount;
        // kept for the pay sheet, which reads this model back as SVipPriceModel
        @SerializedName("total_price")
        private String totalPrice;
        @SerializedName("coupon_amount")
        private String couponAmount;
        @SerializedName("desc")
        private DescBean descBean;

        public String getPrice() {
            return price;
        }

        public String getSaveAmount() {
            return saveAmount;
        }

        public DescBean getDescBean() {
            return descBean;
        }

        public static class DescBean implements Serializable {
            @SerializedName("text")
            private String text;
            /**
             * Null when the JSON has no highlight key.
             */
            @SerializedName("highlight")
            private java.util.List<String> highlightList;

            public String getText() {
                return text;
            }

            public java.util.List<String> getHighlightList() {
                return highlightList;
            }
        }
    }

    public static class SVipBean implements Serializable {

    @SerializedName("open")
    private boolean open;
    // kept for the pay sheet, which reads this model back as SVipPriceModel
    @SerializedName("amount")
    private String amount;
    @SerializedName("tags")
    private java.util.List<String> tags;

    public boolean isOpen() {
        return open;
    }

    @SerializedName("desc")
    private SVipServiceBean.DescBean descBean;

    public SVipServiceBean.DescBean getDescBean() {
        return descBean;
    }




    }

    public static class Coupon implements Serializable {

    /**
     * The annotation's key must match the response exactly, as written here; changing it would
     * leave the field null.
     */
    @SerializedName("mininum")
    private String mininum;

    public String getMininum() {
        return mininum;
    }

    @SerializedName("coupon_amount")
    private String couponAmount;

    public String getCouponAmount() {
        return couponAmount;
    }




    }
}
