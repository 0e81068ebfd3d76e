package com.lanvovo.dashi.livestream.transform;

import com.lanvovo.dashi.livestream.event.AudioSoundLevelInfo;

/**
 * Turns the SDK's sound level reports into {@link AudioSoundLevelInfo}.
 */
public class SoundLevelMapper {

    public AudioSoundLevelInfo toSoundLevelInfo(String streamId, float soundLevel) {
        return new AudioSoundLevelInfo().setStreamId(streamId).setSoundLevel(soundLevel);
    }
}
