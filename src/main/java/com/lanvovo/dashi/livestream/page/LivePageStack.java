package com.lanvovo.dashi.livestream.page;

import android.app.Activity;

import com.talvavan.lingjidashi.base.lib.app.ActivityStackManager;

/**
 * Closes the live room page once the page that replaces it (e.g. the live-over page) has been
 * routed to: the page on top, which is still the live room while the new one starts, finishes
 * with the given result code.
 */
public class LivePageStack {

    private static final LivePageStack INSTANCE = new LivePageStack();

    public static LivePageStack getInstance() {
        return INSTANCE;
    }

    public void finishWithCode(int resultCode) {
        Activity top = ActivityStackManager.getInstance().getTopActivity();
        if (top != null && !top.isFinishing()) {
            top.setResult(resultCode);
            top.finish();
        }
    }
}
