package com.lanvovo.dashi.service.login.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

// GENERATED
public class UcenterUrlModel implements Serializable {

    @SerializedName("url")
    private String url;

    public String getUrl() {
        return url;
    }

}
