package com.talvavan.lingjidashi.base.lib.view.dialog;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.talvavan.lingjidashi.base.R;

/**
 * Passes true to the parent's three-argument constructor and inflates its own layout.
 */
public class NotificationPermissionDialog2 extends NotificationPermissionDialog {

    public NotificationPermissionDialog2(@NonNull Context context, LifecycleOwner lifecycleOwner) {
        super(context, lifecycleOwner,true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_notification_permission_dialog2;
    }
}
