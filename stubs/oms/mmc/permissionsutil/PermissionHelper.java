// Stand-in for the maker's permission helper (not served): checks and runtime requests, done by
// PermissionsHelper.
package oms.mmc.permissionsutil;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import oms.mmc.permissionsutil.callback.PermissionCallback;

public final class PermissionHelper {

    private PermissionHelper() {
    }

    public static boolean hasPermission(Context context, String permission) {
        return PermissionsHelper.hasPermission(context, permission);
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        return PermissionsHelper.hasPermissions(context, permissions);
    }

    public static void request(Activity activity, PermissionCallback callback, String[] permissions) {
        PermissionsHelper.request(activity, callback, permissions);
    }

    public static void requestPermission(Activity activity, PermissionCallback callback, String[] permissions) {
        PermissionsHelper.request(activity, callback, permissions);
    }

    public static void requestPermissions(Activity activity, PermissionCallback callback, String[] permissions) {
        PermissionsHelper.request(activity, callback, permissions);
    }

    /** Asks through the fragment's activity. */
    public static void requestPermissions(Fragment fragment, PermissionCallback callback, String[] permissions) {
        PermissionsHelper.request(fragment.requireActivity(), callback, permissions);
    }
}
