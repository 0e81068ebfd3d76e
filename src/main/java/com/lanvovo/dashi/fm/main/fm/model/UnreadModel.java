/*
 * Gson model with one count, read from the count key and zero when absent.
 */
package com.lanvovo.dashi.fm.main.fm.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Unread count.
 */
public class UnreadModel implements Serializable {

    @SerializedName("count")
    private int count;

    public int getCount() {
        return count;
    }
}
