package com.lanvovo.dashi.livestream.audio.config;


/**
 * How a room is joined: its id and the starting state of mic, speaker and aux.
 */
public interface RoomConfig {

    boolean isManualPublish();

    boolean isEnableSpeaker();

    boolean isEnableMic();

    boolean isEnableAux();

    boolean isBuiltinSpeakerOn();

    String getRoomId();
}
