/*
 * An immutable pair built through its Builder: each setter stores one value and returns the
 * builder for chaining, and the private constructor copies both, so an unset interval or type
 * stays 0.
 */
package com.lanvovo.dashi.mediaplayer;

/**
 * How often (ms) a heartbeat is sent while recording, and the type it is logged under.
 */
public class HeartbeatRequest {

    private final long interval;
    private final int type;

    private HeartbeatRequest(Builder builder) {
        this.interval = builder.interval;
        this.type = builder.type;
    }

    public long getInterval() {
        return interval;
    }

    public int getType() {
        return type;
    }

    public static class Builder {
        private long interval;
        private int type;

        public Builder interval(long interval) {
            this.interval = interval;
            return this;
        }

        public Builder type(int type) {
            this.type = type;
            return this;
        }

        /**
         * Each call makes a new request from the current values, so setting the builder again
         * later leaves requests already built unchanged.
         */
        public HeartbeatRequest build() {
            return new HeartbeatRequest(this);
        }
    }
}
