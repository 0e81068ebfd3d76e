package com.lanvovo.dashi.call.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The stream id the server gives a teacher for one call; the teacher joins the voice room under it.
 */
public class ZegoStreamModel implements Serializable {
    @SerializedName("stream_id")
    private String streamId;

    public String getStreamId() {
        return streamId;
    }
}
