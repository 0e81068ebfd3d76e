/*
 * Gson model pairing a type string with data whose shape depends on that type.
 */
package com.lanvovo.dashi.home.dialog.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 跳转字典：type 为业务类型（如 "xifen"），data 为该类型的数据（"xifen" 时为页面路径）。
 */
public class DispatchModel implements Serializable {

    @SerializedName("type")
    private String type;

    /**
     * Declared Object, so Gson fills it with a String, number, List or map according to the JSON;
     * callers must check its runtime type before use.
     */
    @SerializedName("data")
    private Object data;

    public String getType() {
        return type;
    }

    public Object getData() {
        return data;
    }
}
