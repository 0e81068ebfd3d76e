/*
 * Unchecked exception that carries only a message, so callers need not declare or catch it.
 */
package com.lanvovo.dashi.pay;

public class PayException extends RuntimeException {
    public PayException(String message) {
        super(message);
    }
}
