package com.lanvovo.dashi.livestream.audio.im;

/**
 * Base of the options a room is joined with; each engine takes its own kind.
 */
public abstract class JoinRoomOptions {
    public abstract String getRoomId();
}
