/*
 * Carries the request body that binds a payment order: an order id sent as order_id and an int
 * type. Both fields are marked @Expose, so Gson instances that require the mark still write them.
 */
package com.lanvovo.dashi.answer.chat.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * @Description 绑定支付订单 - 请求数据类
 */
public class BindPayOrderModel implements Serializable {
    private static final long serialVersionUID = 993501340970333227L;
    @SerializedName("order_id")
    @Expose
    private String orderId;
    /**
     * Primitive int, so type is never null and is always written.
     */
    @SerializedName("type")
    @Expose
    private int type;

    public BindPayOrderModel(String orderId, int type) {
        this.orderId = orderId;
        this.type = type;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getType() {
        return type;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
