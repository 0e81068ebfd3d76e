/*
 * Carries the values Gson reads for a chat-message charge step: amounts as strings, a BigDecimal
 * charge, a tip text, an is_free flag, and order identifiers with a pay URL. PayParams keeps one
 * through setFreeChatLimitParams, so it is serialized together with the PayParams that holds it.
 */
package com.lanvovo.dashi.consultservice.code;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;

public class FreeChatLimitParams implements Serializable {
    private static final long serialVersionUID = 810877087480016337L;
    private String amount;
    /**
     * Declared BigDecimal so Gson reads the number without floating-point rounding; with no
     * annotation, the JSON key must be chatMsgMoney.
     */
    private BigDecimal chatMsgMoney;
    private String chatMsgTip;
    @SerializedName("final_amount")
    private String finalAmount;
    @SerializedName("is_free")
    private boolean isFree;
    @SerializedName("out_trade_no")
    private String outTradeNo;
    @SerializedName("pay_url")
    private String payUrl;
    @SerializedName("third_order_id")
    private String thirdOrderId;

    public String getAmount() {
        return amount;
    }

    public BigDecimal getChatMsgMoney() {
        return chatMsgMoney;
    }

    public String getChatMsgTip() {
        return chatMsgTip;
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

    public void setChatMsgMoney(BigDecimal chatMsgMoney) {
        this.chatMsgMoney = chatMsgMoney;
    }

    public void setChatMsgTip(String chatMsgTip) {
        this.chatMsgTip = chatMsgTip;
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
