// Stand-in for the maker's permission callbacks (not served): PermissionCallback is the result callback
// every request takes; it keeps the tip items the request was made with.
package oms.mmc.permissionsutil;

import android.content.Context;

import oms.mmc.permissionsutil.model.PermissionItem;

public final class PermissionCallbacks {

    private PermissionCallbacks() {
    }

    /** Told onGranted when every permission is held, else onDenied with the refused ones. */
    public abstract static class PermissionCallback implements oms.mmc.permissionsutil.callback.PermissionCallback {

        private final Context context;
        private final PermissionItem[] items;

        public PermissionCallback(Context context, PermissionItem[] items) {
            this.context = context;
            this.items = items;
        }

        public Context getContext() {
            return context;
        }

        public PermissionItem[] getItems() {
            return items;
        }
    }
}
