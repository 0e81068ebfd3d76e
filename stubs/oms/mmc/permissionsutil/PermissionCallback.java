// Stand-in for the maker's permission callback holder (not served): TipsCallback is a result callback
// made with PermissionTips.Tip items.
package oms.mmc.permissionsutil;

import android.content.Context;

public final class PermissionCallback {

    private PermissionCallback() {
    }

    public abstract static class TipsCallback extends PermissionCallbacks.PermissionCallback {

        public TipsCallback(Context context, PermissionTips.Tip[] tips) {
            super(context, tips);
        }
    }
}
