/*
 * A room IM message carrying one announcement text read from JSON.
 */
package com.lanvovo.dashi.livestream.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class IMAnnouncementMsgModel extends IIMBaseModel {

    @SerializedName("announcement")
    private String announcement;

    public String getAnnouncement() {
        return announcement;
    }

}
