package com.lanvovo.dashi.service.answer.model;

import com.google.gson.annotations.SerializedName;

/**
 * A PrepayModel kind, so it also carries the type field from PayOrderModel. Gson fills its order
 * id, free flag and two prices, and it offers getters only.
 */
public class PayConsultRoomServerModel extends PrepayModel {

    @SerializedName("third_order_id")
    private String thirdOrderId;
    @SerializedName("free")
    private boolean free;
    /**
     * Prices are kept as the server's strings, so no rounding happens here; parse them before
     * doing any arithmetic.
     */
    @SerializedName("origin_price")
    private String originPrice;
    @SerializedName("final_price")
    private String finalPrice;

    public String getThirdOrderId() {
        return thirdOrderId;
    }

    public boolean isFree() {
        return free;
    }

    public String getOriginPrice() {
        return originPrice;
    }

    public String getFinalPrice() {
        return finalPrice;
    }

}
