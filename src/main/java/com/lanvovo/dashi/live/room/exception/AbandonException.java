package com.lanvovo.dashi.live.room.exception;

/**
 * The user gave up entering the live room.
 */
public class AbandonException extends Exception {

    public AbandonException() {
        super("AbandonException");
    }
}
