// Stand-in for the maker's permission tip item (not served): the text that explains why a permission is
// asked for and the text shown when it is refused, as string resources of the given context.
package oms.mmc.permissionsutil.model;

import android.content.Context;

public class PermissionItem {

    private final Context context;
    private final int tipRes;
    private final int deniedTipRes;

    public PermissionItem(Context context, int tipRes, int deniedTipRes) {
        this.context = context;
        this.tipRes = tipRes;
        this.deniedTipRes = deniedTipRes;
    }

    public int getTipRes() {
        return tipRes;
    }

    public int getDeniedTipRes() {
        return deniedTipRes;
    }

    public String getTip() {
        return context.getString(tipRes);
    }

    public String getDeniedTip() {
        return context.getString(deniedTipRes);
    }
}
