package com.lanvovo.dashi.livestream.exception;

/**
 * Raised while restarting a publish stream: the restart was given up (the stream may not be restarted).
 */
public class PublishStreamRestartAbandonException extends Exception {
    public PublishStreamRestartAbandonException() {
        super();
    }
}
