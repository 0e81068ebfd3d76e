package com.lanvovo.dashi.websocket;

/**
 * Builds the heart-beat frame sent on a connected socket.
 */
public interface HeartBeatProvider {

    /**
     * @param timestamp the current time in milliseconds
     * @return the text frame to send
     */
    String buildHeartBeat(long timestamp);
}
