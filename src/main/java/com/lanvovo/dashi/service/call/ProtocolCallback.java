/*
 * Receives a protocol result as a JSON string through a single method.
 */
package com.lanvovo.dashi.service.call;

public interface ProtocolCallback {
    void onProtocolResult(String infoJson);
}
