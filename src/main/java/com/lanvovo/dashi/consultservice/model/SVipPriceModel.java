package com.lanvovo.dashi.consultservice.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class SVipPriceModel implements Serializable {

    @SerializedName("s_vip_service_bean")
    private String sVipServiceBean;
    @SerializedName("s_vip_order_amount")
    private String sVipOrderAmount;
    @SerializedName("s_vip_bean")
    private String sVipBean;

    public String getSVipServiceBean() {
        return sVipServiceBean;
    }

    public String getSVipOrderAmount() {
        return sVipOrderAmount;
    }

    public String getSVipBean() {
        return sVipBean;
    }






    @SerializedName("final_price")
    private int finalPrice;
    @SerializedName("order_amount")
    private String orderAmount;

    public int getFinalPrice() {
        return finalPrice;
    }

    public String getOrderAmount() {
        return orderAmount;
    }


    public static class SVipServiceBean implements Serializable {


    }
}
