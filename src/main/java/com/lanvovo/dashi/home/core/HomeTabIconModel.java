package com.lanvovo.dashi.home.core;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Icon set of one bottom tab: title and the images for its normal and checked states.
 */
public class HomeTabIconModel implements Serializable {

    @SerializedName("title")
    private String title;

    @SerializedName("icon")
    private String icon;

    @SerializedName("checked_icon")
    private String checkedIcon;

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public String getCheckedIcon() {
        return checkedIcon;
    }
}
