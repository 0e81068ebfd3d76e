package com.lanvovo.dashi.mediaplayer;

/**
 * Voice recorder states.
 */
public enum MediaRecorderStatusEnum {
    IDLE,
    PREPARED,
    RECORDING,
    FINISH;

}
