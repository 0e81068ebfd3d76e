/*
 * A reward card message carrying a title and a text, both settable after deserialization.
 */
package com.lanvovo.dashi.livestream.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class IMRewardCardModel extends IIMBaseModel implements Serializable {

    @SerializedName("title")
    private String title;
    @SerializedName("msg")
    private String msg;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Boolean-style alias for the inherited getHost, matching isHost in IMOutSitModel.
     */
    public boolean isHost() {
        return getHost();
    }

}
