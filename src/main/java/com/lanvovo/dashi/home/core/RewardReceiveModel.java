package com.lanvovo.dashi.home.core;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A reward the user can receive, shown by RewardReceiveDialog with its activity image.
 */
public class RewardReceiveModel implements Serializable {

    @SerializedName("activity_img")
    private String activityImg;

    public String getActivityImg() {
        return activityImg;
    }
}
