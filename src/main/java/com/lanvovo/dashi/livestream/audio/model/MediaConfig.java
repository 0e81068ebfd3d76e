package com.lanvovo.dashi.livestream.audio.model;

/**
 * The settings of a media stream (see StreamOptions).
 */
public interface MediaConfig {
}
