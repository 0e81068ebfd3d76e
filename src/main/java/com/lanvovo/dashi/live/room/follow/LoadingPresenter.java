/*
 * Wraps a WaitLoadingController to provide the LoadingView show, hide and cancelable calls. The
 * dialog is created once per presenter and reused. hide dismisses it rather than destroying it.
 */
package com.lanvovo.dashi.live.room.follow;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;

import com.talvavan.lingjidashi.base.lib.utils.WaitLoadingController;

public class LoadingPresenter implements LoadingView {
    private final WaitLoadingController loadingController;

    public LoadingPresenter(Activity activity, LifecycleOwner owner) {
        // The owner is passed in so setDismissOnDestroy can close the dialog when that owner is
        // destroyed.
        loadingController = new WaitLoadingController(activity, owner);
        loadingController.setCanceledOnTouchOutside(false);
        // Back-press cancelling is allowed by default, and callers can change it through
        // setCancelable.
        loadingController.setDismissOnDestroy(true);
        loadingController.setCancelable(true);
    }

    @Override
    public void show() {
        loadingController.show();
    }

    @Override
    public void hide() {
        loadingController.dismiss();
    }

    @Override
    public void setCancelable(boolean cancelable) {
        loadingController.setCancelable(cancelable);
    }

}
