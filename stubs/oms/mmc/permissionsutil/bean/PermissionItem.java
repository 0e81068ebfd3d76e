// Stand-in for the maker's permission tip item under this package (not served): the same tip and refusal
// texts as model.PermissionItem.
package oms.mmc.permissionsutil.bean;

import android.content.Context;

public class PermissionItem extends oms.mmc.permissionsutil.model.PermissionItem {

    public PermissionItem(Context context, int tipRes, int deniedTipRes) {
        super(context, tipRes, deniedTipRes);
    }
}
