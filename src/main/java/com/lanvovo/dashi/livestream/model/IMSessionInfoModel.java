/*
 * Holds one chat session's title, peer id and unread count, plus an int type. Gson maps all of
 * them from JSON keys, and each has a setter.
 */
package com.lanvovo.dashi.livestream.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class IMSessionInfoModel implements Serializable {

    @SerializedName("title")
    private String title;
    @SerializedName("peer")
    private String peer;
    /**
     * A long that is 0 when un_read is missing.
     */
    @SerializedName("un_read")
    private long unRead;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPeer() {
        return peer;
    }

    public void setPeer(String peer) {
        this.peer = peer;
    }

    public long getUnRead() {
        return unRead;
    }

    public void setUnRead(long unRead) {
        this.unRead = unRead;
    }



    /**
     * Its values are not interpreted in this class, and a missing key reads as 0.
     */
    @SerializedName("type")
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

}
