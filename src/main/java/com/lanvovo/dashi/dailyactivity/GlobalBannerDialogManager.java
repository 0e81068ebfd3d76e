package com.lanvovo.dashi.dailyactivity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class GlobalBannerDialogManager implements Serializable {

    @SerializedName("instance")
    private String instance;

    public String getInstance() {
        return instance;
    }

}
