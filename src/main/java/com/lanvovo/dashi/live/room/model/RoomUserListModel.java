package com.lanvovo.dashi.live.room.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the users in a room and how many there are in all.
 */
public class RoomUserListModel implements Serializable {

    @SerializedName("count")
    private int count;

    @SerializedName("list")
    private List<RoomUserModel> list;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<RoomUserModel> getList() {
        return list;
    }

    public void setList(List<RoomUserModel> list) {
        this.list = list;
    }
}
