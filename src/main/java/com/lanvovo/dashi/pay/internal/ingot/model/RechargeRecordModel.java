/*
 * Holds a recharge record's id, coin count as a string and pay time as a long, all mapped by Gson.
 * ConsumeRecordModel extends it and adds a type name.
 */
package com.lanvovo.dashi.pay.internal.ingot.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RechargeRecordModel implements Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("coin_num")
    private String coinNum;
    /**
     * A missing pay_time key leaves 0 here rather than null.
     */
    @SerializedName("pay_time")
    private long payTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCoinNum() {
        return coinNum;
    }

    public void setCoinNum(String coinNum) {
        this.coinNum = coinNum;
    }

    public long getPayTime() {
        return payTime;
    }

    public void setPayTime(long payTime) {
        this.payTime = payTime;
    }
}
