package com.lanvovo.dashi.pay.gm.internal;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class PayWayModel implements Serializable{


    /**
     * Values of mark and payWay. PayViewModel matches payWay against WXPAY_H5 and PayWayAdapter
     * matches mark against GOLD_COIN, so these strings must equal what the server sends.
     */
    public final static String WXPAY = "wechat_app";
    public final static String WXPAY_H5 = "wechat_h5";
    public final static String ALIPAY = "alipay_app";
    public final static String ALIPAY_H5 = "alipay_wap";
    public final static String GOLD_COIN = "gold_coin";
    /**
     * Changing this id makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 7381295663171627012L;
    /**
     * description
     */
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * icon_url
     */
    @SerializedName("icon_url")
    @Expose
    private String iconUrl;
    /**
     * id
     */
    @SerializedName("id")
    @Expose
    private String id;
    /**
     * mark
     */
    @SerializedName("mark")
    @Expose
    private String mark;
    /**
     * is_recommend
     */
    @SerializedName("is_recommend")
    @Expose
    private String isRecommend;
    /**
     * name
     */
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * type
     */
    @SerializedName("type")
    @Expose
    private String type;

    /**
     * warning 支付
     */
    @SerializedName("warning")
    @Expose
    private Tip mPayTip;

    /**
     * 调价
     */
    @SerializedName("price_adjustment")
    @Expose
    private PriceAdjustment mAdjustment;

    /**
     * Null when the response has no price_adjustment object.
     */
    public PriceAdjustment getAdjustment() {
        return mAdjustment;
    }

    /**
     * Sets description.
     *
     * @param description the description
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Gets description.
     *
     * @return the description
     */
    public String getDescription() {
        return description;
    }

    /**
     * Sets icon url.
     *
     * @param iconUrl the icon url
     */
    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    /**
     * Gets icon url.
     *
     * @return the icon url
     */
    public String getIconUrl() {
        return iconUrl;
    }

    /**
     * Sets id.
     *
     * @param id the id
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * Gets id.
     *
     * @return the id
     */
    public String getId() {
        return id;
    }

    /**
     * Sets mark.
     *
     * @param mark the mark
     */
    public void setMark(String mark) {
        this.mark = mark;
    }

    /**
     * Gets mark.
     *
     * @return the mark
     */
    public String getMark() {
        return mark;
    }

    /**
     * Sets is recommend.
     *
     */
    public void setIsRecommend(String isRecommend) {
        this.isRecommend = isRecommend;
    }

    /**
     * Gets is recommend.
     *
     * @return the is recommend
     */
    public String getIsRecommend() {
        return isRecommend;
    }

    /**
     * Sets name.
     *
     * @param name the name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Gets name.
     *
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * Sets type.
     *
     * @param type the type
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * Gets type.
     *
     * @return the type
     */
    public String getType() {
        return type;
    }

    /**
     * Null when the response has no warning object.
     */
    public Tip getPayTip() {
        return mPayTip;
    }


    public void setPayTip(Tip payTip) {
        mPayTip = payTip;
    }

    public void setAdjustment(PriceAdjustment adjustment) {
        mAdjustment = adjustment;
    }

    public static class Tip  implements Serializable{
        private static final long serialVersionUID = -1137845417364225294L;
        private String info;
        private String title;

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
     * type is expected to be one of the DIS_TYPE constants. amount is boxed, so it stays null when
     * absent, and unboxing it then throws.
     */
    public static class PriceAdjustment implements Serializable {

        /**
         * Changing this id breaks deserialization of previously serialized adjustments.
         */
        private static final long serialVersionUID = 21718162325101967L;
        public static final String DIS_TYPE_RANDOM = "random";
        public static final String DIS_TYPE_SAVE = "save";
        public static final String DIS_TYPE_DISCOUNT = "discount";


        /**
         * 调价类型
         */
        String type;

        /**
         * 调价值
         */

        Float amount;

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
