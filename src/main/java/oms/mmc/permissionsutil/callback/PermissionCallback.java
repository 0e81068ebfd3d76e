/*
 * Receives a permission request's outcome: onGranted if all pass, else onDenied with refused
 * permissions.
 */
package oms.mmc.permissionsutil.callback;

import java.util.List;

public interface PermissionCallback {
    /**
     * 通过所有权限时回调该方法
     */
    void onGranted();

    /**
     * 没有通过权限时触发该方法
     *
     * @param permissions 未通过的权限
     */
    void onDenied(List<String> permissions);
}
