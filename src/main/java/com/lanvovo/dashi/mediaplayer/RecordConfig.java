package com.lanvovo.dashi.mediaplayer;

import oms.mmc.recorder.RecordFormat;

/**
 * Settings of a chat recording: the longest it may run (ms), the format, and whether it is a
 * debug recording (debug recordings keep their file when cancelled).
 */
public class RecordConfig {

    private final long maxDuration;
    private final boolean debug;
    private final RecordFormat format;

    private RecordConfig(Builder builder) {
        this.maxDuration = builder.maxDuration;
        this.debug = builder.debug;
        this.format = builder.format;
    }

    public long getMaxDuration() {
        return maxDuration;
    }

    public boolean isDebug() {
        return debug;
    }

    public RecordFormat getFormat() {
        return format;
    }

    /**
     * The recorder settings these stand for; the recorder's own defaults fill the rest.
     */
    public RecorderConfig toRecorderConfig() {
        return new RecorderConfig.Builder()
                .setMaxDuration(maxDuration)
                .setDebug(debug)
                .build();
    }

    public static class Builder {
        private long maxDuration;
        private boolean debug;
        private RecordFormat format = RecordFormat.DEFAULT;

        public Builder setMaxDuration(long maxDuration) {
            this.maxDuration = maxDuration;
            return this;
        }

        /**
         * The same limit as setMaxDuration, in ms.
         */
        public Builder setTimeout(long timeout) {
            this.maxDuration = timeout;
            return this;
        }

        /**
         * Whether the recording is made in a debug build.
         */
        public Builder setSource(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setFormat(RecordFormat format) {
            this.format = format;
            return this;
        }

        public RecordConfig build() {
            return new RecordConfig(this);
        }
    }
}
