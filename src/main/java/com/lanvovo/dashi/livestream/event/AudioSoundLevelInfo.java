/*
 * Pairs a stream id with its sound level; the setters return the instance, so both can be set in
 * one chained expression, and the level is stored without any range check.
 */
package com.lanvovo.dashi.livestream.event;

import java.io.Serializable;

/**
 * The sound level of one stream of the audio room.
 */
public class AudioSoundLevelInfo implements Serializable {

    private String streamId;
    private float soundLevel;

    public String getStreamId() {
        return streamId;
    }

    public AudioSoundLevelInfo setStreamId(String streamId) {
        this.streamId = streamId;
        return this;
    }

    public float getSoundLevel() {
        return soundLevel;
    }

    public AudioSoundLevelInfo setSoundLevel(float soundLevel) {
        this.soundLevel = soundLevel;
        return this;
    }
}
