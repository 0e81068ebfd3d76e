/*
 * Holds the url string from a response, which stays null when the key is absent.
 */
package com.lanvovo.dashi.service.login.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class UcenterUrlModel implements Serializable {

    @SerializedName("url")
    private String url;

    public String getUrl() {
        return url;
    }

}
