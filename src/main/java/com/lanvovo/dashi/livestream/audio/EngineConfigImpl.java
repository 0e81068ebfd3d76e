/*
 * Holds the settings an audio engine needs: a test-environment flag, an app id, the app sign as
 * bytes and as a string, a debug flag and a ZegoScenario. Instances come only from the nested
 * Builder, whose build call hands the builder to the private constructor to copy each field once.
 * No getter alters state and the class has no setters, but nothing is validated. Any value never
 * set stays at the Java default, so false, 0 or null.
 */
package com.lanvovo.dashi.livestream.audio;

import com.lanvovo.dashi.livestream.audio.config.EngineConfig;
import im.zego.zegoexpress.constants.ZegoScenario;

/**
 * <p>Title: EngineConfigImpl<p>
 * <p>Description: 音频引擎配置实现<p>
 */

public class EngineConfigImpl implements EngineConfig {
    private boolean testEnv;
    private long appId;
    private byte[] appSign;
    private String appSignStr;
    private boolean debug;
    private ZegoScenario scenario;

    @Override
    public boolean isTestEnv() {
        return testEnv;
    }

    @Override
    public boolean isDebug() {
        return debug;
    }

    @Override
    public ZegoScenario getScenario() {
        return scenario;
    }

    @Override
    public String getAppSignStr() {
        return appSignStr;
    }

    @Override
    public byte[] getAppSign() {
        return appSign;
    }

    @Override
    public long getAppId() {
        return appId;
    }

    /**
     * A single builder can be built more than once. Each build copies the builder's current
     * values, so later setter calls change later configs and leave earlier ones alone.
     */
    public static class Builder {
        private boolean testEnv;
        private long appId;
        private byte[] appSign;
        private String appSignStr;
        private boolean debug;
        private ZegoScenario scenario;

        public Builder() {
        }

        public Builder testEnv(boolean testEnv) {
            this.testEnv = testEnv;
            return this;
        }

        public Builder scenario(ZegoScenario scenario) {
            this.scenario = scenario;
            return this;
        }

        /**
         * 音频引擎调试
         */
        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        /**
         * Presets id and sign in one call. The setters appId and appSign can still overwrite them
         * before build.
         */
        public Builder(long appId, byte[] appSign) {
            this.appId = appId;
            this.appSign = appSign;
        }

        public Builder appSignStr(String appSignStr) {
            this.appSignStr = appSignStr;
            return this;
        }

        public Builder appSign(byte[] appSign) {
            this.appSign = appSign;
            return this;
        }

        public Builder appId(long appId) {
            this.appId = appId;
            return this;
        }

        public EngineConfigImpl build() {
            return new EngineConfigImpl(this);
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Copies each field once, so the config does not follow later builder changes to these fields.
     */
    private EngineConfigImpl(Builder builder) {
        this.testEnv = builder.testEnv;
        this.appId = builder.appId;
        // Only the array reference is copied, so the config and the builder share one byte array.
        this.appSign = builder.appSign;
        this.appSignStr = builder.appSignStr;
        this.debug = builder.debug;
        this.scenario = builder.scenario;
    }
}
