package com.talvavan.lingjidashi.base.lib.utils.rx.location.model;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of the region lists: its division code and its name.
 */
public class AreaItem {

    @SerializedName("value")
    private String value;

    @SerializedName("text")
    private String text;

    public String getValue() {
        return value;
    }

    public String getText() {
        return text;
    }
}
