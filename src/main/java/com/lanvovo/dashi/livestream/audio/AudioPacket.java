/*
 * Audio frame holding a key-frame flag, a timestamp and a payload, with getters only and built
 * solely through its nested Builder. Callers set values on the Builder in any order, then build()
 * copies the three fields into a new packet.
 */
package com.lanvovo.dashi.livestream.audio;

import com.lanvovo.dashi.livestream.audio.model.MediaFrame;

public class AudioPacket implements MediaFrame {

    private boolean keyFrame;

    private long timestamp;

    private byte[] payload;

    /**
     * Private so that packets come only from Builder.build(); the payload array reference is
     * shared rather than copied, so later writes to that array show in the packet.
     */
    private AudioPacket(AudioPacket.Builder builder) {
        super();
        this.keyFrame = builder.keyFrame;
        this.timestamp = builder.timestamp;
        this.payload = builder.payload;
    }

    public boolean isKeyFrame() {
        return keyFrame;
    }
    public byte[] getPayload() {
        return payload;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public static AudioPacket.Builder newBuilder() {
        return new AudioPacket.Builder();
    }


    public static class Builder {

        private boolean keyFrame;

        private long timestamp;

        private byte[] payload;

        public Builder() {
        }

        /**
         * Leaves keyFrame false until setKeyFrame is called.
         */
        public Builder(final long timestamp,final byte[] payload) {
            this.timestamp = timestamp;
            this.payload = payload;
        }

        public AudioPacket.Builder setKeyFrame(boolean keyFrame) {
            this.keyFrame = keyFrame;
            return this;
        }

        /**
         * 设置数据时间戳
         */
        public AudioPacket.Builder setTimestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public AudioPacket.Builder setPayload(byte[] payload) {
            this.payload = payload;
            return this;
        }


        /**
         * Each call yields a new packet from the builder's current values, so one builder can
         * produce several packets.
         */
        public AudioPacket build() {
            return new AudioPacket(this);
        }

    }
}
