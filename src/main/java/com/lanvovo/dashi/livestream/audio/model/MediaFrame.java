package com.lanvovo.dashi.livestream.audio.model;

/**
 * One frame of media data (see AudioPacket).
 */
public interface MediaFrame {
}
