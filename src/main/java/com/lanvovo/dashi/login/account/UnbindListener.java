/*
 * Runs the unbind request when the dialog's cancel button, labelled unbind, is pressed. It holds
 * the activity, the server type string and the platform. Both result consumers read these fields,
 * either to clear the matching model or to report a network error. The request is bound to the
 * activity lifecycle.
 */
package com.lanvovo.dashi.login.account;

import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.service.login.api.AccountApi;
import com.lanvovo.dashi.share.api.Platform;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycle;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.view.dialog.ConfirmDialog;

class UnbindListener implements ConfirmDialog.CancelListener {

    final AccountActivity activity;

    final String platformName;

    final Platform platform;

    UnbindListener(final AccountActivity activity, final String platformName, final Platform platform) {
        this.activity = activity;
        this.platformName = platformName;
        this.platform = platform;
    }

    @Override
    public void onCancel() {
        AccountApi.unbindSocial(activity.getActivity(), "AccountActivity", platformName)
                .compose(SchedulerUtils.ioToMain())
                .as(RxLifecycle.bindLifecycle((LifecycleOwner) activity.getActivity()))
                .subscribe(new UnbindSuccessConsumer(this),
                        new UnbindErrorConsumer(this));
    }

}
