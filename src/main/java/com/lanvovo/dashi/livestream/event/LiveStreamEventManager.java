package com.lanvovo.dashi.livestream.event;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class LiveStreamEventManager implements Serializable {

    @SerializedName("instance")
    private String instance;

    public String getInstance() {
        return instance;
    }

}
