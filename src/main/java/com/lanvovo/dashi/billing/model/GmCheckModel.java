package com.lanvovo.dashi.billing.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The server's verdict on a Google Play purchase: status "1" means verified and credited.
 */
public class GmCheckModel implements Serializable {
    @SerializedName("status")
    private String status;

    public String getStatus() {
        return status;
    }
}
