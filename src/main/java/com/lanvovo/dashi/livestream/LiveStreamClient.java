package com.lanvovo.dashi.livestream;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class LiveStreamClient implements Serializable {

    @SerializedName("instance")
    private String instance;

    public String getInstance() {
        return instance;
    }

}
