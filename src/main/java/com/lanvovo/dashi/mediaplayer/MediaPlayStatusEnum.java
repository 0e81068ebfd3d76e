/*
 * Lists the playback states, from prepared through completion.
 */
package com.lanvovo.dashi.mediaplayer;

/**
 * desc: 播放状态定义
 */
public enum MediaPlayStatusEnum {
    PREPARED,
    PLAYING,
    PAUSE,
    STOPPED,
    COMPLETION
}
