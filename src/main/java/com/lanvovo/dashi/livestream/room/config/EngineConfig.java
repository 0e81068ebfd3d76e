package com.lanvovo.dashi.livestream.room.config;

/**
 * The set-up an {@code IAudioRoomEngine} is initialised with; each engine reads its own kind.
 */
public interface EngineConfig {
}
