/*
 * Serializable holder for a single URL, filled by Gson from a JSON object's "url" key.
 */
package com.lanvovo.dashi.login.gm.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UcenterUrlModel implements Serializable {
    private static final long serialVersionUID = -1576527965133908238L;

    /**
     * Marked exposed, so Gson includes it even when only exposed fields are processed.
     */
    @SerializedName("url")
    @Expose
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
