/*
 * Holds one stream's sound level for JSON: Gson maps the fields to the keys stream_id and
 * sound_level, and the setters return the instance so they chain.
 */
package com.lanvovo.dashi.livestream.event;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class SoundLevelEvent implements Serializable {

    @SerializedName("stream_id")
    private String streamId;
    @SerializedName("sound_level")
    private float soundLevel;

    public String getStreamId() {
        return streamId;
    }

    public SoundLevelEvent setStreamId(String streamId) {
        this.streamId = streamId;
        return this;
    }

    public float getSoundLevel() {
        return soundLevel;
    }

    public SoundLevelEvent setSoundLevel(float soundLevel) {
        this.soundLevel = soundLevel;
        return this;
    }

}
