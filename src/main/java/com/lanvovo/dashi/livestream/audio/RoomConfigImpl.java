/*
 * Describes how to join and run an audio room: the room id, sample rate and switches for mic,
 * speaker, manual publish, aux input and the built-in speaker. Values are collected on the nested
 * Builder and copied by the private constructor, which also clamps the sample rate through
 * AudioParams. Getters only read, so a built config does not change.
 */
package com.lanvovo.dashi.livestream.audio;

import com.lanvovo.dashi.livestream.audio.config.RoomConfig;

/**
 * <p>Title: RoomConfigImpl<p>
 * <p>Description: 房间配置实现类<p>
 */

public class RoomConfigImpl implements RoomConfig {
    private boolean enableMic;
    private boolean enableSpeaker;
    private boolean manualPublish;
    private int sampleRate;
    private boolean enableAux;
    private boolean builtinSpeakerOn;
    private String roomId;

    @Override
    public boolean isManualPublish() {
        return manualPublish;
    }

    @Override
    public boolean isEnableSpeaker() {
        return enableSpeaker;
    }

    @Override
    public boolean isEnableMic() {
        return enableMic;
    }

    @Override
    public boolean isEnableAux() {
        return enableAux;
    }

    @Override
    public boolean isBuiltinSpeakerOn() {
        return builtinSpeakerOn;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    @Override
    public String getRoomId() {
        return roomId;
    }

    public static class Builder {
        /**
         * Defaults used when a setter is never called: manual publish, speaker and built-in
         * speaker on, mic off, aux off.
         */
        private boolean manualPublish = true;
        private boolean enableSpeaker = true;
        /**
         * Left unset this stays 0, which the constructor clamps up to 8000.
         */
        private int sampleRate;
        private boolean enableMic = false;
        private boolean enableAux;
        private boolean builtinSpeakerOn = true;
        /**
         * A null id is not rejected here and reaches the config unchanged.
         */
        private String roomId;

        public Builder sampleRate(int sampleRate) {
            this.sampleRate = sampleRate;
            return this;
        }

        public Builder roomId(String roomId) {
            this.roomId = roomId;
            return this;
        }

        /**
         * 手动发布
         */
        public Builder manualPublish(boolean manualPublish) {
            this.manualPublish = manualPublish;
            return this;
        }

        /**
         * 扬声器
         */
        public Builder enableSpeaker(boolean enableSpeaker) {
            this.enableSpeaker = enableSpeaker;
            return this;
        }

        /**
         * 开启麦克
         */
        public Builder enableMic(boolean enableMic) {
            this.enableMic = enableMic;
            return this;
        }

        /**
         * 外接音频
         */
        public Builder enableAux(boolean enableAux) {
            this.enableAux = enableAux;
            return this;
        }

        /**
         * 内置扬声器开启
         */
        public Builder builtinSpeakerOn(boolean builtinSpeakerOn) {
            this.builtinSpeakerOn = builtinSpeakerOn;
            return this;
        }

        public RoomConfigImpl build() {
            return new RoomConfigImpl(this);
        }

    }

    public static Builder builder() {
        return new Builder();
    }

    private RoomConfigImpl(Builder builder) {
        this.roomId = builder.roomId;
        // The clamp keeps the stored rate within 8000 to 48000 Hz, so an unset 0 yields 8000 and
        // 96000 yields 48000.
        this.sampleRate = AudioParams.sanitizeSampleRate(builder.sampleRate);
        this.manualPublish = builder.manualPublish;
        this.enableSpeaker = builder.enableSpeaker;
        this.enableMic = builder.enableMic;
        this.enableAux = builder.enableAux;
        this.builtinSpeakerOn = builder.builtinSpeakerOn;
    }
}
