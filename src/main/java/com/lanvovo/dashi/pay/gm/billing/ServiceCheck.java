/*
 * Serializable record of the purchase fields the backend needs to verify a Google Play purchase;
 * ServiceCheckCache stores it as JSON and ServiceCheckHandler sends its fields to the server.
 */
package com.lanvovo.dashi.pay.gm.billing;

import java.io.Serializable;

/**
 * 描述：后端校验需要用到的数据类
 */
public class ServiceCheck implements Serializable {


    private static final long serialVersionUID = -6856357366707979651L;
    /**
     * 购买成功的订单号
     */
    private String orderId;
    /**
     * 包名
     */
    private String packageName;
    /**
     * 商品凭证
     */
    private String purchaseToken;
    /**
     * 服务端下单id
     */
    private String serviceOrderId;
    /**
     * 商品的sku
     */
    private String sku;

    public String getOrderId() {
        return orderId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public String getServiceOrderId() {
        return serviceOrderId;
    }

    /**
     * The sku is the key in ServiceCheckCache, so only one pending check per sku is kept at a
     * time.
     */
    public String getSku() {
        return sku;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public void setServiceOrderId(String serviceOrderId) {
        this.serviceOrderId = serviceOrderId;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }
}
