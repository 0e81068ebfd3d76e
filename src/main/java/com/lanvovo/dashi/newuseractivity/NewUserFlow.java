package com.lanvovo.dashi.newuseractivity;

import android.app.Activity;

import com.talvavan.lingjidashi.base.lib.utils.BroadcastHelper;

/**
 * The new-user path after its gift popup: once the gift is closed the user is sent on to a live
 * room, as a user registered today is at once.
 */
public class NewUserFlow {

    public static void onGiftClosed(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        BroadcastHelper.sendAction("action_new_user_go_live");
    }
}
