/*
 * Bundles the settings for one playback: the media source, HTTP headers and cookies, start offset,
 * play length, looping and per-channel volume. Values are set on the nested Builder through
 * chained calls and copied into a PlayConfig by build(). PlayConfig has getters only, so its
 * fields are not reassigned after it is built. The source is the only value the builder requires
 * up front.
 */
package com.lanvovo.dashi.mediaplayer;

import java.net.HttpCookie;
import java.util.List;
import java.util.Map;

/**
 * <p> 播放配置
 * </P>
 */
public class PlayConfig {

    /**
     * 媒体源
     */
    private MediaSource mediaSource;
    /**
     * HTTP请求头
     */
    private Map<String, String> headers;
    /**
     * HTTP Cookie
     */
    private List<HttpCookie> cookies;
    /**
     * 指定音频从哪里开始播放
     */
    private long offset;
    /**
     * 指定音频播多长
     */
    private long length;
    /**
     * 指定音频循环播放
     */
    private boolean loop;
    /**
     * 左声道
     */
    private float leftVolume;
    /**
     * 右声道
     */
    private float rightVolume;

    /**
     * Copies field by field; the headers map and cookie list are shared by reference, so later
     * changes the caller makes to them show through in this config.
     */
    public PlayConfig(Builder builder) {
        this.mediaSource = builder.mediaSource;
        this.headers = builder.headers;
        this.cookies = builder.cookies;
        this.offset = builder.offset;
        this.length = builder.length;
        this.loop = builder.loop;
        this.leftVolume = builder.leftVolume;
        this.rightVolume = builder.rightVolume;
    }

    public boolean isLoop() {
        return loop;
    }

    public float getLeftVolume() {
        return leftVolume;
    }

    public long getOffset() {
        return offset;
    }

    public MediaSource getMediaSource() {
        return mediaSource;
    }

    public long getLength() {
        return length;
    }

    public float getRightVolume() {
        return rightVolume;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public List<HttpCookie> getCookies() {
        return cookies;
    }

    /**
     * Unset values keep their defaults: both volumes 1.0f, loop false, offset and length 0, and
     * headers and cookies null.
     */
    public static class Builder {

        /**
         * 左声道音量
         */
        private float leftVolume = 1.0f;
        /**
         * 右声道音量
         */
        private float rightVolume = 1.0f;
        private MediaSource mediaSource;
        private boolean loop;
        private Map<String, String> headers;
        private List<HttpCookie> cookies;
        private long offset;
        private long length;

        public Builder(MediaSource mediaSource) {
            this.mediaSource = mediaSource;
        }

        /**
         * Each setter returns this so calls can be chained.
         */
        public Builder offset(long offset) {
            this.offset = offset;
            return this;
        }

        public Builder length(long length) {
            this.length = length;
            return this;
        }

        public Builder loop(boolean loop) {
            this.loop = loop;
            return this;
        }

        public Builder leftVolume(float leftVolume) {
            this.leftVolume = leftVolume;
            return this;
        }

        public Builder rightVolume(float rightVolume) {
            this.rightVolume = rightVolume;
            return this;
        }

        public Builder headers(Map<String, String> headers) {
            this.headers = headers;
            return this;
        }

        public Builder cookies(List<HttpCookie> cookies) {
            this.cookies = cookies;
            return this;
        }

        /**
         * Each call makes a new PlayConfig from the builder's current values, so one builder can
         * produce several configs.
         */
        public PlayConfig build() {
            return new PlayConfig(this);
        }
    }
}
