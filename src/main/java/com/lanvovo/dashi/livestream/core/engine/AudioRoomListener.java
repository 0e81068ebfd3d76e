package com.lanvovo.dashi.livestream.core.engine;

/**
 * Listens to the audio room an engine was initialised with.
 */
public class AudioRoomListener {
}
