/*
 * Stream configuration holding a target URL, audio and video switches, a debug flag, a sample rate
 * and a low-latency flag, created through the nested Builder. Builder setters return the Builder
 * for chaining. build() hands the Builder to the private constructor, which copies each value and
 * routes the sample rate through AudioParams.sanitizeSampleRate. The finished object exposes only
 * getters.
 */
package com.lanvovo.dashi.livestream.audio;

import com.lanvovo.dashi.livestream.audio.model.MediaConfig;

public class StreamOptions implements MediaConfig {

    private String streamUrl;

    private boolean audioEnabled;

    private boolean videoEnabled;

    private boolean debug;

    private int sampleRate;

    private boolean lowLatency;

    public static StreamOptions.Builder newBuilder() {
        return new StreamOptions.Builder();
    }

    public boolean isAudioEnabled() {
        return audioEnabled;
    }

    public boolean isVideoEnabled() {
        return videoEnabled;
    }

    public boolean isLowLatency() {
        return lowLatency;
    }

    public boolean isDebug() {
        return debug;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public String getStreamUrl() {
        return streamUrl;
    }

    private StreamOptions(StreamOptions.Builder builder) {
        super();
        this.streamUrl = builder.streamUrl;
        // The only value not copied verbatim; sanitizeSampleRate receives the raw builder value,
        // which is 0 when setSampleRate was never called.
        this.sampleRate = AudioParams.sanitizeSampleRate(builder.sampleRate);
        this.audioEnabled = builder.audioEnabled;
        this.lowLatency = builder.lowLatency;
        this.debug = builder.debug;
        this.videoEnabled = builder.videoEnabled;
    }

    public static class Builder {

        private String streamUrl;

        /**
         * Audio and video both default to on, so a caller must opt out explicitly with
         * setAudioEnabled(false) or setVideoEnabled(false).
         */
        private boolean audioEnabled = true;

        private boolean videoEnabled = true;

        private boolean debug= false ;

        /**
         * Stays 0, and streamUrl stays null, unless set; build() rejects neither.
         */
        private int sampleRate;

        private boolean lowLatency;

        public StreamOptions.Builder setAudioEnabled(boolean audioEnabled) {
            this.audioEnabled = audioEnabled;
            return this;
        }

        public StreamOptions.Builder setVideoEnabled(boolean videoEnabled) {
            this.videoEnabled = videoEnabled;
            return this;
        }

        public StreamOptions.Builder setLowLatency(boolean lowLatency) {
            this.lowLatency = lowLatency;
            return this;
        }

        public StreamOptions.Builder setStreamUrl(String streamUrl) {
            this.streamUrl = streamUrl;
            return this;
        }

        public StreamOptions.Builder setSampleRate(int sampleRate) {
            this.sampleRate = sampleRate;
            return this;
        }

        public StreamOptions.Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        /**
         * Reads the builder's current state on each call, so repeated calls return separate
         * objects with equal settings.
         */
        public StreamOptions build() {
            return new StreamOptions(this);
        }

    }
}
