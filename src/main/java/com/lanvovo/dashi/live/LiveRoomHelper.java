package com.lanvovo.dashi.live;

import android.app.Activity;
import android.app.AlertDialog;

import com.talvavan.lingjidashi.base.lib.activity.ActivityStack;

/**
 * Room entry helpers that need no room: the notice a host gets on opening their own live before it
 * starts.
 */
public final class LiveRoomHelper {

    private LiveRoomHelper() {
    }

    /**
     * Tells the host, over the screen on top, that their live has not started yet. Nothing is shown
     * when no screen is open.
     */
    public static void showWaitDialog() {
        Activity activity = ActivityStack.getInstance().getTopActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.live_room_status_wait)
                .setMessage(R.string.live_room_foreshow_tip)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
