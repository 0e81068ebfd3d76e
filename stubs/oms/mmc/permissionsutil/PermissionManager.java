// Stand-in for the maker's permission manager (not served): runtime requests done by PermissionsHelper;
// PermissionItem holds the same tip and refusal texts as model.PermissionItem.
package oms.mmc.permissionsutil;

import android.app.Activity;
import android.content.Context;

import oms.mmc.permissionsutil.callback.PermissionCallback;

public final class PermissionManager {

    private PermissionManager() {
    }

    public static void requestPermissions(Activity activity, PermissionCallback callback, String[] permissions) {
        PermissionsHelper.request(activity, callback, permissions);
    }

    public static class PermissionItem extends oms.mmc.permissionsutil.model.PermissionItem {
        public PermissionItem(Context context, int tipRes, int deniedTipRes) {
            super(context, tipRes, deniedTipRes);
        }
    }
}
