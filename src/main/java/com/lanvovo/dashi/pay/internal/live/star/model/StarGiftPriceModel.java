package com.lanvovo.dashi.pay.internal.live.star.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Holds one star-gift price option that Gson maps from JSON: coin and number arrive as ints, price
 * stays a string. select has no SerializedName and is set through setSelect.
 */
public class StarGiftPriceModel implements Serializable {
    @SerializedName("id")
    private String id;
    /**
     * Missing keys leave coin and number at 0 rather than null.
     */
    @SerializedName("coin")
    private int coin;
    @SerializedName("number")
    private int number;
    @SerializedName("price")
    private String price;
    /**
     * False on every freshly deserialized option unless the JSON carries a key named select.
     */
    private boolean select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
