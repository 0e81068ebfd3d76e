/*
 * Shows and hides a cancelable LoadingDialog for an Activity, with an optional auto-dismiss timer,
 * and releases its references when the LifecycleOwner is destroyed. Dialog work goes through
 * runOnMainThread, which runs inline on the main thread and otherwise posts to a main-looper
 * Handler. The dialog is created from the constructor, so setters such as setMessage act on it
 * only once it exists, which may be later if the controller was built off the main thread. After
 * release, the dialog is null and show and dismiss have nothing to act on.
 */
package com.talvavan.lingjidashi.base.lib.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.talvavan.lingjidashi.base.lib.view.LoadingDialog;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class WaitLoadingController implements LifecycleObserver {

    private LoadingDialog dialog;
    private final Handler handler;
    private Activity activity;
    private Disposable timer;
    private boolean followLifecycle = true;

    public WaitLoadingController(@NonNull Activity activity, LifecycleOwner lifecycleOwner) {
        this.activity = activity;
        // Bound to the main looper so that posts from any thread run on the UI thread.
        this.handler = new Handler(Looper.getMainLooper());
        lifecycleOwner.getLifecycle().addObserver(this);
        initDialog();
    }

    private void initDialog() {
        runOnMainThread(() -> {
            createDialog();
        });
    }

    private void bindCancelListener(DialogInterface.OnCancelListener listener) {
        if (dialog != null) {
            dialog.setOnCancelListener(listener);
        }
    }

    private void showDialog() {
        if (!oms.mmc.util.ActivityUtils.isFinishing(getActivity())) {
            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    private void createDialog() {
        if (!oms.mmc.util.ActivityUtils.isFinishing(getActivity())) {
            dialog = new LoadingDialog(getActivity());
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
        }
    }

    private void onTimeout(Long tick) throws Exception {
        dismissLoading();
    }

    private void finishActivity(DialogInterface dialog) {
        if (!oms.mmc.util.ActivityUtils.isFinishing(getActivity())) {
            getActivity().finish();
        }
    }

    private void dismissDialog() {
        if (timer != null && !timer.isDisposed()) {
            timer.dispose();
        }
        // Skips dismiss once the Activity is destroyed, since its window no longer exists.
        if (dialog != null && !getActivity().isDestroyed()) {
            dialog.dismiss();
        }
    }

    private void release() {
        // Release runs on the main thread, so dismissLoading executes inline and the dialog is
        // dismissed before the references are cleared.
        dismissLoading();
        timer = null;
        dialog = null;
        activity = null;
    }

    private Activity getActivity() {
        return activity;
    }

    private void releaseOnMainThread() {
        runOnMainThread(() -> {
            release();
        });
    }

    public void showLoading() {
        runOnMainThread(() -> {
            showDialog();
        });
    }

    /**
     * 开启定时器关闭对话框
     */
    public void startTimer(long second) {
        // Disposes any earlier timer so only the latest countdown dismisses the dialog;
        // startTimer(10) followed by startTimer(3) dismisses 3 seconds after the second call.
        if (timer != null && !timer.isDisposed()) {
            timer.dispose();
        }
        timer = io.reactivex.Observable.timer(second, TimeUnit.SECONDS)
                .compose(SchedulerUtils.mainThreadScheduler())
                .subscribe((t) -> onTimeout(t), RxViews.errorConsumer());
    }

    /**
     * 设置可以通过取消对话框关闭Activity
     */
    public void enableCancelFinish() {
        setCancelFinish(true);
    }

    /**
     * 设置对话框文字
     */
    public void setMessage(String message) {
        if (dialog != null) {
            dialog.setMessage(message);
        }
    }
    public void setMessageRes(int messageRes) {
        if (dialog != null) {
            dialog.setMessage(messageRes);
        }
    }

    /**
     * 设置点击对话框外部是否可以取消
     */
    public void setCancelOnTouchOutside(boolean cancelable) {
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(cancelable);
        }
    }

    /**
     * 设置是否允许用户取消对话框
     */
    public void setCancelable(boolean cancelable) {
        if (dialog != null) {
            dialog.setCancelable(cancelable);
        }
    }

    /**
     * 取消dialog后，是否也关闭Activity
     */
    public void setCancelFinish(boolean cancelFinish) {
        if (cancelFinish) {
            // Cancelling the dialog then finishes the Activity unless it is already finishing;
            // binding replaces any previous cancel listener.
            bindCancelListener(d -> finishActivity(d));
        } else {
            bindCancelListener(null);
        }
    }

    /**
     * Whether the owner's ON_DESTROY releases the dialog (on unless set off).
     */
    public void setFollowLifecycle(boolean followLifecycle) {
        this.followLifecycle = followLifecycle;
    }

    public void dismissLoading() {
        runOnMainThread(() -> {
            dismissDialog();
        });
    }

    public void runOnMainThread(Runnable runnable) {
        // Work already on the UI thread runs synchronously, in order with the caller, instead of
        // being queued.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    protected void onLifecycleDestroy() {
        // When followLifecycle is off, the caller must dismiss the dialog itself, and the Activity
        // reference is kept.
        if (followLifecycle) {
            releaseOnMainThread();
        }
    }
}
