package com.lanvovo.dashi.service.answer.model;

import com.google.gson.annotations.SerializedName;

/**
 * A PrepayModel kind with sku and sku_detail strings plus a third_order_id; unlike the
 * consult-room model, every field here has a setter.
 */
public class PayGMServerModel extends PrepayModel {

    @SerializedName("sku")
    private String sku;
    @SerializedName("sku_detail")
    private String skuDetail;

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getSkuDetail() {
        return skuDetail;
    }

    public void setSkuDetail(String skuDetail) {
        this.skuDetail = skuDetail;
    }



    /**
     * This field is declared after the accessors but is mapped like the others, since Gson matches
     * by the annotated key and not by position.
     */
    @SerializedName("third_order_id")
    private String thirdOrderId;

    public String getThirdOrderId() {
        return thirdOrderId;
    }

    public void setThirdOrderId(String thirdOrderId) {
        this.thirdOrderId = thirdOrderId;
    }



}
