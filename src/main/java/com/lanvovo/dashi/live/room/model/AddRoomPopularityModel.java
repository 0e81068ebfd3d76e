/*
 * Holds one popularity value for a live room, and @Expose keeps the field when a Gson instance is
 * set to skip fields without that annotation.
 */
package com.lanvovo.dashi.live.room.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * Description : 增加直播间人气值model
 *
 */
public class AddRoomPopularityModel implements Serializable {

    private static final long serialVersionUID = 519215840123718698L;


    @Expose
    private int popularity;

    public int getPopularity() {
        return popularity;
    }

    public void setPopularity(int popularity) {
        this.popularity = popularity;
    }
}
