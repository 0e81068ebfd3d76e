// Stand-in for the maker's permission tip item under this name (not served): the same tip and refusal
// texts as PermissionItem.
package oms.mmc.permissionsutil.model;

import android.content.Context;

public class PermissionTip extends PermissionItem {

    public PermissionTip(Context context, int tipRes, int deniedTipRes) {
        super(context, tipRes, deniedTipRes);
    }
}
