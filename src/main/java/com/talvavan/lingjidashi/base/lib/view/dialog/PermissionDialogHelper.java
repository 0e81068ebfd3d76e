/*
 * Decides whether to show a notification-permission dialog, either on a given activity or on the
 * activity just below the top of the stack. Both paths require keep-live not to be running and the
 * store to allow the dialog. The second path also needs a pending flag, which it clears.
 */
package com.talvavan.lingjidashi.base.lib.view.dialog;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.talvavan.lingjidashi.base.lib.base.KeyValueStore;
import com.talvavan.lingjidashi.base.lib.login.AppConfig;
import com.talvavan.lingjidashi.base.lib.activity.ActivityStack;
import com.talvavan.lingjidashi.base.lib.utils.KeepLive.KeepLiveManager;

import java.util.LinkedList;

public class PermissionDialogHelper {
    public static boolean showNotificationDialog(FragmentActivity activity) {
        if (shouldShow()) {
            // The teacher variant is shown without marking the permission as shown here, and true
            // is returned for either variant.
            if (AppConfig.getInstance().shouldShowTeacherNotification()) {
                TeacherNotificationPermissionDialog.show(activity);
            } else {
                KeyValueStore.markPermissionShown();
                NotificationPermissionDialog2.showPermissionRequest(activity, activity);
            }

            return true;
        }
        return false;
    }

    public static boolean showOnPreviousActivity() {
        LinkedList<Activity> activities = ActivityStack.getInstance().getActivityList();
        if (activities.size() >= 2) {
            // Takes the second-to-last entry of the activity list, e.g. with three activities the
            // one at index 1.
            Activity activity = activities.get(activities.size() - 2);
            if (activity instanceof FragmentActivity && KeyValueStore.isNotificationPending() && shouldShow()) {
                KeyValueStore.setNotificationPending(false);
                KeyValueStore.markPermissionShown();
                // The cast holds because FragmentActivity is a LifecycleOwner.
                NotificationPermissionDialog2.showPermissionRequest(activity, (LifecycleOwner) activity);
                return true;
            }
        }
        return false;
    }

    private static boolean shouldShow() {
        return !KeepLiveManager.getInstance().isKeepLiveRunning()
                && KeyValueStore.canShowPermissionDialog();
    }
}
