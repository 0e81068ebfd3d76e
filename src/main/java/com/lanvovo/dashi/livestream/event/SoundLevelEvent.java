package com.lanvovo.dashi.livestream.event;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class SoundLevelEvent implements Serializable {

    @SerializedName("stream_id")
    private String streamId;
    @SerializedName("sound_level")
    private int soundLevel;

    public String getStreamId() {
        return streamId;
    }

    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }

    public int getSoundLevel() {
        return soundLevel;
    }

}
