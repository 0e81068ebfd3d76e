package com.lanvovo.dashi.livestream.audio.config;

import im.zego.zegoexpress.constants.ZegoScenario;

/**
 * The engine set-up: environment, app id and sign, scenario.
 */
public interface EngineConfig {

    boolean isTestEnv();

    boolean isDebug();

    ZegoScenario getScenario();

    String getAppSignStr();

    byte[] getAppSign();

    long getAppId();
}
