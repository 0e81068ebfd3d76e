/*
 * Holds one callback, which runs when the user confirms closing the microphone.
 */
package com.talvavan.lingjidashi.base.lib.callback;

/**
 * 直播间回调
 */
public class LiveCallbacks {

    /**
     * 关麦提示：确认关麦
     */
    public interface CloseMicTipCallback {
        void onConfirm();
    }
}
