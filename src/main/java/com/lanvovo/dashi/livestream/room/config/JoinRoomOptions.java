package com.lanvovo.dashi.livestream.room.config;

/**
 * How an {@code IAudioRoomEngine} joins a room; each engine reads its own kind.
 */
public interface JoinRoomOptions {
}
