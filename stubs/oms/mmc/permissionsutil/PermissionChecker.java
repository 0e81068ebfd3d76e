// Stand-in for the maker's permission check (not served): asks the framework whether a permission is held.
package oms.mmc.permissionsutil;

import android.content.Context;

public final class PermissionChecker {

    private PermissionChecker() {
    }

    public static boolean hasPermission(Context context, String permission) {
        return PermissionsHelper.hasPermission(context, permission);
    }
}
