/*
 * Gson model with one avatar string and a list of avatar strings. Only the list can be replaced
 * after parsing, through setAvatars.
 */
package com.lanvovo.dashi.service.live;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class RankingModel implements Serializable {

    @SerializedName("avatar")
    private String avatar;
    @SerializedName("avatars")
    private List<String> avatars;

    public String getAvatar() {
        return avatar;
    }

    public List<String> getAvatars() {
        return avatars;
    }

    /**
     * Stores the given list reference as it is, with no copy, so later changes by the caller show
     * through getAvatars.
     */
    public void setAvatars(List<String> avatars) {
        this.avatars = avatars;
    }

}
