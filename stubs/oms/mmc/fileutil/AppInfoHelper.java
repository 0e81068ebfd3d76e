// Stand-in for the maker's AppInfoHelper (not served): the app's version, installed packages, and the device's id,
// language and country, as the app reports them.
package oms.mmc.fileutil;

import android.content.pm.PackageInfo;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.Locale;

public final class AppInfoHelper {

    private AppInfoHelper() {
    }

    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getDeviceKey(Context context) {
        return FileUtils.getDeviceId(context);
    }

    private static Locale locale(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        return locale != null ? locale : Locale.getDefault();
    }

    /** e.g. "zh" */
    public static String getLanguage(Context context) {
        return locale(context).getLanguage();
    }

    /** e.g. "CN" */
    public static String getArea(Context context) {
        return locale(context).getCountry();
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** An installed package's info, or null. */
    public static PackageInfo getPackageInfo(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
