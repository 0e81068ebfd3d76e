// Stand-in for the maker's version helper (not served): the app's version name from the package manager.
package oms.mmc.util;

import android.content.Context;
import android.content.pm.PackageManager;

public final class AppVersionUtils {

    private AppVersionUtils() {
    }

    public static String getVersion(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
