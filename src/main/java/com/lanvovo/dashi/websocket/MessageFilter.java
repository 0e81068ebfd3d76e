package com.lanvovo.dashi.websocket;

/**
 * Used by sendWithTimeout: the text to send, and the test a received message must pass to count
 * as the answer to it.
 */
public interface MessageFilter {

    String getMessage();

    boolean accept(String receivedText);
}
