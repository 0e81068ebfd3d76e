package com.lanvovo.dashi.livestream.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The room tip that a new user (by name) got a free connection.
 */
public class IMFreeConnectTipModel extends IIMBaseModel implements Serializable {

    @SerializedName("name")
    private String name;

    public IMFreeConnectTipModel(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
