/*
 * Describes one pending purchase by its sku, purchase token, package name, store order id and
 * server order id. Unlike the response models it has setters, so the code that creates it fills
 * the fields one by one; the same JSON keys apply when Gson writes it out or reads it back.
 */
package com.lanvovo.dashi.billing.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A Google Play purchase waiting for the server's verification, kept by ServiceCheckStore (keyed by sku).
 */
public class ServiceCheck implements Serializable {
    /**
     * Any of the five fields stays null until its setter runs, and nothing here checks that they
     * are set before the record is used.
     */
    @SerializedName("sku")
    private String sku;
    @SerializedName("purchase_token")
    private String purchaseToken;
    @SerializedName("package_name")
    private String packageName;
    @SerializedName("order_id")
    private String orderId;
    @SerializedName("service_order_id")
    private String serviceOrderId;

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getServiceOrderId() {
        return serviceOrderId;
    }

    public void setServiceOrderId(String serviceOrderId) {
        this.serviceOrderId = serviceOrderId;
    }
}
