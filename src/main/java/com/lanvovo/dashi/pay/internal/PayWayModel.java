/*
 * Holds one payment method as Gson parses it. Each top-level field is bound to a JSON key through
 * @SerializedName, with nested objects for a warning and a price adjustment. The mark field names
 * the channel using one of the string constants declared here. The list adapter compares mark with
 * GOLD_COIN to pick the gold-coin binding. The class and both nested types are Serializable with
 * fixed serialVersionUID values.
 */
package com.lanvovo.dashi.pay.internal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PayWayModel implements Serializable {

    /**
     * 支付宝
     */
    public static final String ALIPAY = "alipay_app",
            /**
             * 微信
             */
            WXPAY = "wechat_app",
            /**
             * 金币
             */
            GOLD_COIN = "gold_coin",
            /**
             * 微信H5支付通道
             */
            WXPAY_H5 = "wechat_h5",
            /**
             * 支付宝H5支付通道
             */
            ALIPAY_H5 = "alipay_wap";

    /**
     * Fixed, so serialized instances still deserialize after compatible field changes instead of
     * failing on a recomputed UID.
     */
    private static final long serialVersionUID = 7381295663171627012L;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("icon_url")
    @Expose
    private String iconUrl;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("mark")
    @Expose
    private String mark;
    /**
     * Kept as the raw JSON string rather than a boolean, so callers compare its text themselves.
     */
    @SerializedName("is_recommend")
    @Expose
    private String isRecommend;
    /**
     * The JSON key warning maps to the field mPayTip; the field can be renamed freely, but
     * changing the annotation changes the key read.
     */
    @SerializedName("warning")
    @Expose
    private Tip mPayTip;
    @SerializedName("price_adjustment")
    @Expose
    private PriceAdjustment mAdjustment;

    public PriceAdjustment getAdjustment() {
        return mAdjustment;
    }

    public String getDescription() {
        return description;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getId() {
        return id;
    }

    public String getIsRecommend() {
        return isRecommend;
    }

    public String getMark() {
        return mark;
    }

    public String getName() {
        return name;
    }

    public Tip getPayTip() {
        return mPayTip;
    }

    public String getType() {
        return type;
    }

    public void setAdjustment(PriceAdjustment adjustment) {
        mAdjustment = adjustment;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsRecommend(String isRecommend) {
        this.isRecommend = isRecommend;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPayTip(Tip payTip) {
        mPayTip = payTip;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Has no annotations, so Gson binds info and title by their field names; renaming these fields
     * changes the JSON keys read.
     */
    public static class Tip implements Serializable {
        /**
         * 提示信息
         */
        private String info;
        /**
         * title
         */
        private String title;

        /**
         * serialVersionUID
         */
        private static final long serialVersionUID = -1137845417364225294L;

        public String getInfo() {
            return info;
        }

        public String getTitle() {
            return title;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Also mapped by field name, to amount and type; amount is a boxed Float and stays null when
     * its key is absent.
     */
    public static class PriceAdjustment implements Serializable {
        Float amount;
        String type;
        /**
         * Declared next to type, but nothing in this class checks type against them, so any string
         * is accepted.
         */
        public static final String DIS_TYPE_DISCOUNT = "discount",
                DIS_TYPE_RANDOM = "random",
                DIS_TYPE_SAVE = "save";
        private static final long serialVersionUID = 21718162325101967L;

        public Float getAmount() {
            return amount;
        }

        public String getType() {
            return type;
        }

        public void setAmount(Float amount) {
            this.amount = amount;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
