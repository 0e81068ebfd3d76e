// Stand-in for the maker's permission utility (not served): checks and runtime requests, done by
// PermissionsHelper; PermissionItem holds the same tip and refusal texts as model.PermissionItem.
package oms.mmc.permissionsutil;

import android.app.Activity;
import android.content.Context;

import oms.mmc.permissionsutil.callback.PermissionCallback;

public final class PermissionsUtil {

    private PermissionsUtil() {
    }

    public static boolean check(Context context, String permission) {
        return PermissionsHelper.hasPermission(context, permission);
    }

    public static void request(Activity activity, PermissionCallback callback, String[] permissions) {
        PermissionsHelper.request(activity, callback, permissions);
    }

    public static class PermissionItem extends oms.mmc.permissionsutil.model.PermissionItem {
        public PermissionItem(Context context, int tipRes, int deniedTipRes) {
            super(context, tipRes, deniedTipRes);
        }
    }
}
