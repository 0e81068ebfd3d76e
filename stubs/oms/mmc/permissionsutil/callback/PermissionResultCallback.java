// Stand-in for the maker's permission result callback (not served): a result callback made with
// PermissionDescription items.
package oms.mmc.permissionsutil.callback;

import android.content.Context;

import oms.mmc.permissionsutil.PermissionCallbacks;
import oms.mmc.permissionsutil.model.PermissionDescription;

public abstract class PermissionResultCallback extends PermissionCallbacks.PermissionCallback {

    public PermissionResultCallback(Context context, PermissionDescription[] descriptions) {
        super(context, descriptions);
    }
}
