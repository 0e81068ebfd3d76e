/*
 * Receives visibility changes and back presses, and answers each back press with a boolean.
 */
package com.lanvovo.dashi.live.room.listener.action;

public interface VisibilityCallback {
    void onVisibilityChanged(boolean visible);
    boolean onBackPressed();
}
