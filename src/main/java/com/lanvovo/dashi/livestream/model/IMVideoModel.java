package com.lanvovo.dashi.livestream.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The room IM message "video": a video shared to the group, opened by its url.
 */
public class IMVideoModel extends IIMBaseModel implements Serializable {

    @SerializedName("title")
    private String title;
    @SerializedName("cover")
    private String cover;
    @SerializedName("url")
    private String url;

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getUrl() {
        return url;
    }
}
