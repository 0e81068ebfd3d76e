package com.lanvovo.dashi.livestream.exception;

/**
 * Raised while restarting a publish stream: one restart attempt failed; it may be retried.
 */
public class PublishStreamRestartFailException extends Exception {
    public PublishStreamRestartFailException() {
        super();
    }
}
