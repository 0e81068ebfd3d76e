package com.lanvovo.dashi.service.base;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * What the server answers for an uploaded voice message: its id and where it can be played.
 */
public class UploadVoiceResult implements Serializable {

    @SerializedName("id")
    private String id;
    @SerializedName("media_src")
    private String mediaSrc;
    @SerializedName("media_time")
    private int mediaTime;

    public String getId() {
        return id;
    }

    public String getMediaSrc() {
        return mediaSrc;
    }

    public int getMediaTime() {
        return mediaTime;
    }
}
