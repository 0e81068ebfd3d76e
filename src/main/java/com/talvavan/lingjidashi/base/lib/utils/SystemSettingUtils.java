/*
 * Builds an application-details intent with a "package:" URI for this app and starts it. If no
 * activity handles it, the same intent is retried as the general settings screen. If that also has
 * no handler, the call does nothing.
 */
package com.talvavan.lingjidashi.base.lib.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opens the system's settings page for this app (permissions, notifications); where the device
 * has none, its main settings page.
 */
public final class SystemSettingUtils {

    private SystemSettingUtils() {
    }

    public static void openSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + context.getPackageName()));
        // Starting an activity from a non-Activity context without NEW_TASK throws, so the flag is
        // added there.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // The same intent is reused, so NEW_TASK stays set. The data is cleared because
            // ACTION_SETTINGS takes no URI.
            intent.setAction(Settings.ACTION_SETTINGS);
            intent.setData(null);
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException ignored) {
            }
        }
    }
}
