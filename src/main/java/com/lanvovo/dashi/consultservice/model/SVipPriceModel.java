package com.lanvovo.dashi.consultservice.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class SVipPriceModel implements Serializable {

    @SerializedName("s_vip_service_bean")
    private SVipServiceBean sVipServiceBean;
    @SerializedName("s_vip_order_amount")
    private String sVipOrderAmount;
    @SerializedName("s_vip_bean")
    private String sVipBean;

    public SVipServiceBean getsVipServiceBean() {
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
        @SerializedName("save_amount")
        private String saveAmount;

        public String getSaveAmount() {
            return saveAmount;
        }

        public void setSaveAmount(String saveAmount) {
            this.saveAmount = saveAmount;
        }
    }
}
