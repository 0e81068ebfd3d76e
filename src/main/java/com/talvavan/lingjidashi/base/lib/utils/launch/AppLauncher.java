package com.talvavan.lingjidashi.base.lib.utils.launch;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

/**
 * Opens another app: when pkg is installed at minVersion (its version code) or newer, url is
 * opened in it (its launcher page where url is empty); otherwise its store page is opened so it
 * can be installed or updated.
 */
public final class AppLauncher {

    private AppLauncher() {
    }

    public static void launchThirdParty(FragmentActivity activity, String url, String pkg, int minVersion) {
        if (activity == null || TextUtils.isEmpty(pkg)) {
            return;
        }
        PackageManager pm = activity.getPackageManager();
        long installedVersion = -1;
        try {
            PackageInfo info = pm.getPackageInfo(pkg, 0);
            installedVersion = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? info.getLongVersionCode() : info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Not installed.
        }
        Intent intent = null;
        if (installedVersion >= 0 && installedVersion >= minVersion) {
            if (!TextUtils.isEmpty(url)) {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(pkg);
            } else {
                intent = pm.getLaunchIntentForPackage(pkg);
            }
        }
        if (intent == null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg));
        }
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
