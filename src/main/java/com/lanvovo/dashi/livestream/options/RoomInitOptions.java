package com.lanvovo.dashi.livestream.options;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

// GENERATED
public class RoomInitOptions implements Serializable {

    @SerializedName("app_id")
    private String appId;
    @SerializedName("log_enabled")
    private boolean logEnabled;

    public String getAppId() {
        return appId;
    }

    public boolean isLogEnabled() {
        return logEnabled;
    }

}
