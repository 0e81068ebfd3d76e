package com.lanvovo.dashi.livestream.core.engine;

/**
 * What the audio room SDK is set up with.
 */
public class ZegoSdkConfig {
}
