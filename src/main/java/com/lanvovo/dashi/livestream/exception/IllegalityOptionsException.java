package com.lanvovo.dashi.livestream.exception;

/**
 * Thrown when an engine is handed options of a kind it does not take.
 */
public class IllegalityOptionsException extends IllegalArgumentException {
    public IllegalityOptionsException(String message) {
        super(message);
    }
}
