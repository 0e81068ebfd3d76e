/*
 * Holds the prepaid charge result for a free chat: the original and final amounts as text, a free
 * flag, the system and third-party order numbers and a payment link. Gson fills the fields from
 * snake_case keys through @SerializedName, and the class is Serializable so instances can go
 * through Java serialization.
 */
package com.lanvovo.dashi.consultservice.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 预支费用
 */
public class FreeChatLimitModel implements Serializable {
    private static final long serialVersionUID = -2789619068705746272L;

    /**
     * 原始金额
     */
    private String amount;

    /**
     * 最终金额
     */
    @SerializedName("final_amount")
    private String finalAmount;

    /**
     * 是否免费
     */
    @SerializedName("is_free")
    private boolean isFree;

    /**
     * 系统订单号
     */
    @SerializedName("out_trade_no")
    private String outTradeNo;

    /**
     * 支付链接
     */
    @SerializedName("pay_url")
    private String payUrl;

    /**
     * 三方订单号
     */
    @SerializedName("third_order_id")
    private String thirdOrderId;

    public String getAmount() {
        return amount;
    }

    public String getFinalAmount() {
        return finalAmount;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public String getPayUrl() {
        return payUrl;
    }

    public String getThirdOrderId() {
        return thirdOrderId;
    }

    public boolean isFree() {
        return isFree;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setFinalAmount(String finalAmount) {
        this.finalAmount = finalAmount;
    }

    public void setFree(boolean free) {
        isFree = free;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }

    public void setThirdOrderId(String thirdOrderId) {
        this.thirdOrderId = thirdOrderId;
    }
}
