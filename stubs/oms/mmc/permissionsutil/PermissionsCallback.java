// Stand-in for the maker's permission callback holder (not served): PermissionsResultAction is a result
// callback made with PermissionsModel.PermissionsItem items.
package oms.mmc.permissionsutil;

import android.content.Context;

public final class PermissionsCallback {

    private PermissionsCallback() {
    }

    public abstract static class PermissionsResultAction extends PermissionCallbacks.PermissionCallback {

        public PermissionsResultAction(Context context, PermissionsModel.PermissionsItem[] items) {
            super(context, items);
        }
    }
}
