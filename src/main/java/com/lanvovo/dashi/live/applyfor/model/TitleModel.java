/*
 * Gson fills these fields from the server's response using the keys in each @SerializedName. The
 * class has getters but no setters, so the values come from deserialization.
 */
package com.lanvovo.dashi.live.applyfor.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Defaults for the live application form: title, announcement and the paid-call prices.
 */
public class TitleModel implements Serializable {

    @SerializedName("default_title")
    private String default_title;

    @SerializedName("default_announcement")
    private String default_announcement;

    @SerializedName("last_paid_call_price")
    private String lastPaidCallPrice;

    /**
     * Like the other fields, paidCallPrice stays null when the response has no paid_call_price
     * key.
     */
    @SerializedName("paid_call_price")
    private List<String> paidCallPrice;

    public String getDefault_title() {
        return default_title;
    }

    public String getDefault_announcement() {
        return default_announcement;
    }

    public String getLastPaidCallPrice() {
        return lastPaidCallPrice;
    }

    public List<String> getPaidCallPrice() {
        return paidCallPrice;
    }
}
