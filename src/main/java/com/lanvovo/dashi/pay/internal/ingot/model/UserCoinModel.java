/*
 * Holds the coin_num, coin_base, coin_giving and expire_coin amounts as strings from the server.
 * willExpired turns the expiring amount into a flag.
 */
package com.lanvovo.dashi.pay.internal.ingot.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserCoinModel implements Serializable {
    @SerializedName("coin_num")
    private String coinNum;
    @SerializedName("coin_base")
    private String coinBase;
    @SerializedName("coin_giving")
    private String coinGiving;
    @SerializedName("expire_coin")
    private String expireCoin;

    public String getCoinNum() {
        return coinNum;
    }

    public void setCoinNum(String coinNum) {
        this.coinNum = coinNum;
    }

    public String getCoinBase() {
        return coinBase;
    }

    public void setCoinBase(String coinBase) {
        this.coinBase = coinBase;
    }

    public String getCoinGiving() {
        return coinGiving;
    }

    public void setCoinGiving(String coinGiving) {
        this.coinGiving = coinGiving;
    }

    public String getExpireCoin() {
        return expireCoin;
    }

    public void setExpireCoin(String expireCoin) {
        this.expireCoin = expireCoin;
    }

    /**
     * Given ingots that expire soon exist when the server reports a non-zero expiring amount.
     */
    public boolean willExpired() {
        // Examples: null or "" gives false; "0" and "-2" give false; "12.5" gives true.
        if (expireCoin == null || expireCoin.isEmpty()) {
            return false;
        }
        try {
            return Double.parseDouble(expireCoin) > 0;
        } catch (NumberFormatException e) {
            // An unparsable value such as "abc" counts as nothing expiring instead of throwing.
            return false;
        }
    }
}
