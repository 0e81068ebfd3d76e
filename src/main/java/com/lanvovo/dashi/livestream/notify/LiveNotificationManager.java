package com.lanvovo.dashi.livestream.notify;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class LiveNotificationManager implements Serializable {

    @SerializedName("instance")
    private String instance;

    public String getInstance() {
        return instance;
    }

}
