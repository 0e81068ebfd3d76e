// Stand-in for the maker's permission model (not served): PermissionsItem holds the same tip and refusal
// texts as model.PermissionItem.
package oms.mmc.permissionsutil;

import android.content.Context;

public final class PermissionsModel {

    private PermissionsModel() {
    }

    public static class PermissionsItem extends oms.mmc.permissionsutil.model.PermissionItem {
        public PermissionsItem(Context context, int tipRes, int deniedTipRes) {
            super(context, tipRes, deniedTipRes);
        }
    }
}
