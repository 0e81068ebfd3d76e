/*
 * Shows the notification permission dialog when KeyValueStore.isNeedShow is true and keep-live is
 * off; in every other case it passes control to the next check in the chain.
 */
package com.lanvovo.dashi.home.dialog.handle;

import androidx.fragment.app.FragmentActivity;

import com.talvavan.lingjidashi.base.lib.base.KeyValueStore;
import com.lanvovo.dashi.home.KeepLiveManager;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.view.dialog.NotificationPermissionDialog2;

public class AccountBindDialogCheck extends AbstractDialogCheck {
    private NotificationPermissionDialog2 dialog;

    @Override
    public void check(FragmentActivity activity) {
        if (isActivityGone(activity)) return;
        if (isDialogShowing(dialog)) return;

        if (KeyValueStore.isNeedShow() && !KeepLiveManager.getInstance().isKeepLiveEnabled()) {
            // The flag is marked before the dialog is built. This branch never calls
            // proceedToNext, so the chain stops once the permission dialog has been started.
            KeyValueStore.markShown();
            dialog = new NotificationPermissionDialog2(activity, activity);

            dialog.requestPermission()
                    .as(AutoDisposeUtils.bindLifecycle(activity))
                    .subscribe(RxViews.getDefaultConsumer());
        } else {
            proceedToNext(activity);
        }
    }
}
