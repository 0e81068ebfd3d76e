package com.lanvovo.dashi.livestream.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The room IM message "new year card": the sender, and the card batch with the page that opens it.
 */
public class IMNewYearCardModel extends IIMBaseModel implements Serializable {

    @SerializedName("batch")
    private String batch;
    @SerializedName("url")
    private String url;

    public String getBatch() {
        return batch;
    }

    public String getUrl() {
        return url;
    }
}
