/*
 * An unchecked exception that carries only a message.
 */
package com.lanvovo.dashi.pay.gm;

public class PayException extends RuntimeException {

    public PayException(String msg) {
        super(msg);
    }

}
