/*
 * Holds one ingot pack that Gson maps from JSON, with the coin amount, price, code and
 * present_desc kept as strings. RechargeIngotViewBinder shows getCoin and getPrice, passes getCode
 * to PriceFormatter to get the currency symbol, and hides the gift line when presentDesc is empty.
 * skuDetail and select carry no SerializedName and are set through their setters.
 */
package com.lanvovo.dashi.pay.internal.ingot.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class IngotModel implements Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("code")
    private String code;
    @SerializedName("pay_id")
    private String payId;
    /**
     * A string, shown as given by the recharge row, so any number format the server sends is
     * displayed unchanged.
     */
    @SerializedName("coin")
    private String coin;
    @SerializedName("price")
    private String price;
    @SerializedName("minute")
    private String minute;
    /**
     * Null or empty hides the gift line in the recharge grid; any other text is shown as is.
     */
    @SerializedName("present_desc")
    private String presentDesc;
    /**
     * Without a SerializedName, Gson would only fill this from a key spelled exactly skuDetail.
     */
    private String skuDetail;
    /**
     * Defaults to false for every pack Gson creates, since no JSON key sets it under another name.
     */
    private boolean select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPayId() {
        return payId;
    }

    public void setPayId(String payId) {
        this.payId = payId;
    }

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getMinute() {
        return minute;
    }

    public void setMinute(String minute) {
        this.minute = minute;
    }

    public String getPresentDesc() {
        return presentDesc;
    }

    public void setPresentDesc(String presentDesc) {
        this.presentDesc = presentDesc;
    }

    public String getSkuDetail() {
        return skuDetail;
    }

    public void setSkuDetail(String skuDetail) {
        this.skuDetail = skuDetail;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
