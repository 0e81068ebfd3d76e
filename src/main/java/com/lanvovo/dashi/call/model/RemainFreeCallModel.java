/*
 * Reads a single "free_time" value from JSON as text, null if the key is missing.
 */
package com.lanvovo.dashi.call.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RemainFreeCallModel implements Serializable {
    @SerializedName("free_time")
    private String freeTime;

    public String getFreeTime() {
        return freeTime;
    }
}
