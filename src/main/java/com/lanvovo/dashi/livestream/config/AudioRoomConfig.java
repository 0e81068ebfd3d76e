package com.lanvovo.dashi.livestream.config;

import com.lanvovo.dashi.livestream.audio.ZegoJoinRoomOptions;

/**
 * How the live room joins its audio room: the room, whether audio plays (speaker) and the mic is
 * on, and whether the user's audio is sent. With sending off the engine does not publish by
 * itself (manual publish). There is no camera in an audio room, so its switch is only kept.
 */
public class AudioRoomConfig extends ZegoJoinRoomOptions {

    private final boolean cameraEnabled;

    private AudioRoomConfig(Builder builder) {
        super(builder.roomId, !builder.sendAudioEnabled, 0, false, builder.audioEnabled, builder.micEnabled);
        this.cameraEnabled = builder.cameraEnabled;
    }

    public static Builder builder() {
        return new Builder();
    }

    public boolean isCameraEnabled() {
        return cameraEnabled;
    }

    public static class Builder {
        private String roomId;
        private boolean audioEnabled;
        private boolean cameraEnabled;
        private boolean micEnabled;
        private boolean sendAudioEnabled;

        public Builder setRoomId(String roomId) {
            this.roomId = roomId;
            return this;
        }

        public Builder setAudioEnabled(boolean audioEnabled) {
            this.audioEnabled = audioEnabled;
            return this;
        }

        public Builder setCameraEnabled(boolean cameraEnabled) {
            this.cameraEnabled = cameraEnabled;
            return this;
        }

        public Builder setMicEnabled(boolean micEnabled) {
            this.micEnabled = micEnabled;
            return this;
        }

        public Builder setSendAudioEnabled(boolean sendAudioEnabled) {
            this.sendAudioEnabled = sendAudioEnabled;
            return this;
        }

        public AudioRoomConfig build() {
            return new AudioRoomConfig(this);
        }
    }
}
