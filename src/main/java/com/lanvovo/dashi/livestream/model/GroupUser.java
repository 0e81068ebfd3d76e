/*
 * Holds a user's id and fan level, title and title colour as read-only strings from JSON; each
 * stays null when its key is absent.
 */
package com.lanvovo.dashi.livestream.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class GroupUser implements Serializable {

    @SerializedName("u_id")
    private String uId;

    @SerializedName("fan_level")
    private String fanLevel;
    @SerializedName("fan_title")
    private String fanTitle;
    @SerializedName("fan_title_color")
    private String fanTitleColor;

    public String getuId() {
        return uId;
    }

    public String getFanLevel() {
        return fanLevel;
    }

    public String getFanTitle() {
        return fanTitle;
    }

    public String getFanTitleColor() {
        return fanTitleColor;
    }
}
