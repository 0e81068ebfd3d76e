package com.lanvovo.dashi.livestream.status;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class LiveStatusManager implements Serializable {

    @SerializedName("instance")
    private String instance;

    public String getInstance() {
        return instance;
    }

}
