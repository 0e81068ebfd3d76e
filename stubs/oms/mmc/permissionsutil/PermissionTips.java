// Stand-in for the maker's permission tips (not served): Tip and PermissionItem hold the same tip and
// refusal texts as model.PermissionItem.
package oms.mmc.permissionsutil;

import android.content.Context;

public final class PermissionTips {

    private PermissionTips() {
    }

    public static class Tip extends oms.mmc.permissionsutil.model.PermissionItem {
        public Tip(Context context, int tipRes, int deniedTipRes) {
            super(context, tipRes, deniedTipRes);
        }
    }

    public static class PermissionItem extends oms.mmc.permissionsutil.model.PermissionItem {
        public PermissionItem(Context context, int tipRes, int deniedTipRes) {
            super(context, tipRes, deniedTipRes);
        }
    }
}
