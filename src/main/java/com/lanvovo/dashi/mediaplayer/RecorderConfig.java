/*
 * Holds read-only recording settings built through the nested Builder. The private constructor
 * replaces empty or non-positive builder values with defaults. As a result, the prefix, suffix and
 * generator getters never return null and both durations are always positive. The output directory
 * is kept exactly as given, null included.
 */
package com.lanvovo.dashi.mediaplayer;

import android.text.TextUtils;

public class RecorderConfig {

    private String outputDirPath;
    private String filePrefix;
    private String fileSuffix;
    private long minDuration;
    private long maxDuration;
    private FileNameGenerator fileNameGenerator;
    private boolean debug;

    public boolean isDebug() {
        return debug;
    }

    public String getOutputDirPath() {
        return outputDirPath;
    }

    public long getMinDuration() {
        return minDuration;
    }

    public long getMaxDuration() {
        return maxDuration;
    }

    public String getFilePrefix() {
        return filePrefix;
    }

    public String getFileSuffix() {
        return fileSuffix;
    }

    public FileNameGenerator getFileNameGenerator() {
        return fileNameGenerator;
    }

    private RecorderConfig(Builder builder) {
        outputDirPath = builder.outputDirPath;
        // TextUtils.isEmpty treats null and "" alike, so either one gives the "voice_" prefix. The
        // suffix falls back to ".aac" the same way.
        filePrefix = TextUtils.isEmpty(builder.filePrefix) ? "voice_" : builder.filePrefix;
        fileSuffix = TextUtils.isEmpty(builder.fileSuffix) ? ".aac" : builder.fileSuffix;
        fileNameGenerator = builder.fileNameGenerator == null ? new DefaultFileNameGenerator() : builder.fileNameGenerator;
        // A value of 0 or below takes the default: setMaxDuration(0) yields 60 * 1000 = 60000 and
        // setMinDuration(-5) yields 1000. Positive values pass through unchanged, and min is not
        // checked against max.
        maxDuration = builder.maxDuration <= 0 ? 60 * 1000 : builder.maxDuration;
        minDuration = builder.minDuration <= 0 ? 1000 : builder.minDuration;
        debug = builder.debug;
    }

    public static class Builder {
        private String outputDirPath;
        private String filePrefix;
        private String fileSuffix;
        private long minDuration;
        private long maxDuration;
        private FileNameGenerator fileNameGenerator;
        private boolean debug;

        public Builder setOutputDirPath(String outputDirPath) {
            this.outputDirPath = outputDirPath;
            return Builder.this;
        }

        public Builder setMinDuration(long minDuration) {
            this.minDuration = minDuration;
            return Builder.this;
        }

        public Builder setMaxDuration(long maxDuration) {
            this.maxDuration = maxDuration;
            return Builder.this;
        }

        public Builder setFileSuffix(String fileSuffix) {
            this.fileSuffix = fileSuffix;
            return Builder.this;
        }

        public Builder setFilePrefix(String filePrefix) {
            this.filePrefix = filePrefix;
            return Builder.this;
        }

        /**
         * Returns void, unlike the other setters, so it cannot be part of a chained builder call.
         */
        public void setFileNameGenerator(FileNameGenerator fileNameGenerator) {
            this.fileNameGenerator = fileNameGenerator;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public RecorderConfig build() {
            return new RecorderConfig(this);
        }
    }
}
