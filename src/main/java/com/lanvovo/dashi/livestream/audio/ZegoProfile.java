package com.lanvovo.dashi.livestream.audio;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class ZegoProfile implements Serializable {

    @SerializedName("instance")
    private String instance;

    public String getInstance() {
        return instance;
    }

}
