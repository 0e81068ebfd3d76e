package com.lanvovo.dashi.livestream.manager;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class LiveRoomTypeManager implements Serializable {

    @SerializedName("instance")
    private String instance;

    public String getInstance() {
        return instance;
    }

}
