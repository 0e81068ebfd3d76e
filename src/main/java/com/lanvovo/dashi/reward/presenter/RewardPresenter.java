/*
 * Shows and hides one loading dialog for an activity, created on first use and then reused.
 * Registered as an observer of the owner's lifecycle, it dismisses and drops the dialog when the
 * owner is destroyed.
 */
package com.lanvovo.dashi.reward.presenter;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.talvavan.lingjidashi.base.lib.view.LoadingDialog;

/**
 * The screen side of a reward: the loading dialog shown while a reward order is made. The
 * dialog goes with the owner's lifecycle.
 */
public class RewardPresenter implements LifecycleObserver {

    private final FragmentActivity activity;
    private LoadingDialog loadingDialog;

    public RewardPresenter(FragmentActivity activity, LifecycleOwner owner) {
        this.activity = activity;
        // With a null owner nothing observes the lifecycle, so the caller must call hideLoading
        // itself.
        if (owner != null) {
            owner.getLifecycle().addObserver(this);
        }
    }

    public void showLoading() {
        // No dialog is opened on a missing or finishing activity, because its window is going
        // away.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activity);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Runs on the owner's ON_DESTROY and drops the dialog so it does not outlive the activity's
     * window.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onDestroy() {
        hideLoading();
        loadingDialog = null;
    }
}
