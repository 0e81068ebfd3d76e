package com.lanvovo.dashi.mediaplayer;

/**
 * Media player states.
 */
public enum PlayerStatusEnum {
    IDLE,
    INITIALIZED,
    PREPARED,
    STARTED,
    PAUSED,
    STOPPED,
    COMPLETED,
    ERROR;

}
