/*
 * Carries a share message's button text, popularity count, hot value and message text. Gson maps
 * these from their JSON keys, and msg has a getter but no setter.
 */
package com.lanvovo.dashi.livestream.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class IMShareModel extends IIMBaseModel implements Serializable {

    @SerializedName("button")
    private String button;

    public String getButton() {
        return button;
    }

    public void setButton(String button) {
        this.button = button;
    }



    /**
     * popularCount and hot are kept as Strings, so any numeric use needs the caller to parse them
     * and to handle null.
     */
    @SerializedName("popular_count")
    private String popularCount;
    @SerializedName("hot")
    private String hot;
    @SerializedName("msg")
    private String msg;

    public String getPopularCount() {
        return popularCount;
    }

    public void setPopularCount(String popularCount) {
        this.popularCount = popularCount;
    }

    public String getHot() {
        return hot;
    }

    public void setHot(String hot) {
        this.hot = hot;
    }

    public String getMsg() {
        return msg;
    }

}
