/*
 * Wraps one boolean "status" flag from JSON, false when the key is absent.
 */
package com.lanvovo.dashi.call.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StateModel implements Serializable {
    @SerializedName("status")
    private boolean status;

    public boolean isStatus() {
        return status;
    }
}
