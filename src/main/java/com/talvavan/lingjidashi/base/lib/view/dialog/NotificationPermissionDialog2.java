/*
 * Prompts for notification access through a go-setting button that opens the system settings
 * screen. onBindView blocks cancelling, wires the button and starts a countdown that re-enables
 * cancelling. The button stops the countdown, stops the KeepLiveManager keep-alive, opens
 * settings, reports onAllow and dismisses. requestPermission shows the dialog and turns listener
 * calls into one PermissionResult followed by completion. onDismissed stops the countdown and
 * picks the tracking event from dayNotify and goSettingClicked.
 */
package com.talvavan.lingjidashi.base.lib.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.talvavan.lingjidashi.base.R;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil;
import com.talvavan.lingjidashi.base.lib.tracking.EventTracker;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.SystemSettingUtils;
import com.talvavan.lingjidashi.base.lib.utils.KeepLive.KeepLiveManager;
import com.talvavan.lingjidashi.base.lib.view.BaseDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * The two-argument constructor is the daily notice (dayNotify true).
 * Asks the user to go to notification settings. Back and outside touches stay blocked until the
 * countdown reaches zero. On dismissal one tracking event is sent, chosen by dayNotify and by
 * whether the go-setting button was pressed.
 */
public class NotificationPermissionDialog2 extends BaseDialog {
    /**
     * Replaced when requestPermission is subscribed. While it is null, button presses report
     * nothing.
     */
    private PermissionListener permissionListener;
    private TextView goSettingView;
    /**
     * Set in onBindView. It is disposed on the go-setting click and on dismissal, so the countdown
     * stops along with the dialog.
     */
    private Disposable countdownDisposable;
    /**
     * Selects the common or the special tracking events in onDismissed.
     */
    private boolean dayNotify;
    /**
     * Set before dismiss() so it is already true when the dismissal is tracked.
     */
    private boolean goSettingClicked;

    public NotificationPermissionDialog2(@NonNull Context context, LifecycleOwner lifecycleOwner) {
        this(context, lifecycleOwner, true);
    }

    public NotificationPermissionDialog2(@NonNull Context context, LifecycleOwner lifecycleOwner, boolean dayNotify) {
        super(context, lifecycleOwner);
        this.dayNotify = dayNotify;
    }

    /**
     * Uses dayNotify false, so dismissal logs the special events. The subscription is bound to the
     * owner's lifecycle, and the value and any error go to RxViews consumers.
     */
    public static void showPermissionRequest(Activity activity, LifecycleOwner owner) {
        NotificationPermissionDialog2 dialog = new NotificationPermissionDialog2(activity, owner, false);
        dialog.requestPermission()
                .as(AutoDisposeUtils.bindLifecycle(owner))
                .subscribe(RxViews.emptyConsumer(), RxViews.errorConsumer());
    }

    private void findViews(View view) {
        goSettingView = (TextView) view.findViewById(R.id.go_setting);
    }

    /**
     * Guarded so that disposing both on click and on dismissal is harmless, and a null disposable
     * is skipped.
     */
    private void disposeCountdown() {
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
    }

    private void setupGoSettingClick() {
        goSettingView.setOnClickListener(new ViewClickUtil.LoginClickListener() {
            @Override
            public void onViewClick(View v) {
                disposeCountdown();
                KeepLiveManager.getInstance().stopKeepLive();
                SystemSettingUtils.openSetting(getContext());
                if (permissionListener != null) {
                    // The go-setting button reports an allow to the listener.
                    permissionListener.onAllow();
                }
                // Set before dismiss() so onDismissed counts this dismissal as an open rather than
                // a close.
                NotificationPermissionDialog2.this.goSettingClicked = true;
                dismiss();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_notification_permission_dialog2;
    }

    public void setPermissionListener(PermissionListener permissionListener) {
        this.permissionListener = permissionListener;
    }

    /**
     * show() runs at once, and the listener is installed only on subscribe, so a press before
     * subscription reaches no emitter. Each listener call emits one result and then completes, so
     * RxJava ignores anything the same emitter receives later.
     */
    public Observable<PermissionResult> requestPermission() {
        show();
        return Observable.create(new ObservableOnSubscribe<PermissionResult>() {
            @Override
            public void subscribe(ObservableEmitter<PermissionResult> emitter) throws Exception {
                setPermissionListener(new PermissionListener() {
                    @Override
                    public void onAllow() {
                        PermissionResult result = new PermissionResult();
                        result.allowed = true;
                        emitter.onNext(result);
                        emitter.onComplete();
                    }

                    @Override
                    public void onDecline() {
                        PermissionResult result = new PermissionResult();
                        result.declined = true;
                        emitter.onNext(result);
                        emitter.onComplete();
                    }
                });
            }
        });
    }

    /**
     * There are four outcomes. With dayNotify true, a click gives trackCommonNoticeOpen and no
     * click gives trackCommonNoticeClose. With dayNotify false, the special pair is chosen the
     * same way.
     */
    @Override
    protected void onDismissed() {
        disposeCountdown();
        if (dayNotify) {
            if (goSettingClicked) {
                EventTracker.trackCommonNoticeOpen();
            } else {
                EventTracker.trackCommonNoticeClose();
            }
        } else {
            if (goSettingClicked) {
                EventTracker.trackSpecialNoticeOpen();
            } else {
                EventTracker.trackSpecialNoticeClose();
            }
        }
    }

    @Override
    public void onBindView(View view) {
        super.onBindView(view);
        // Cancelling is disabled before the countdown starts. The countdown's subscriber
        // re-enables it on the main thread.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        findViews(view);
        setupGoSettingClick();
        //倒计时
        countdownDisposable = RxViews
                .countdown(0L, 1L, 3, TimeUnit.SECONDS)
                .observeOn(SchedulerUtils.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer time) throws Exception {
                        // Earlier values leave the dialog locked. Only a value at or below zero
                        // unlocks back and outside touches.
                        if (time <= 0) {
                            setCancelable(true);
                            setCanceledOnTouchOutside(true);
                        }
                    }
                }, RxViews.timerErrorConsumer());
    }

    @Override
    protected int[] getDialogSize(int screenWidth, int screenHeight) {
        // Width is 83% of the screen, so 1080 px gives 896 after truncation. Height wraps the
        // content.
        return new int[]{(int) (screenWidth * 0.83), LinearLayout.LayoutParams.WRAP_CONTENT};
    }

    /**
     * The go-setting button calls onAllow.
     */
    public interface PermissionListener {
        void onAllow();

        void onDecline();
    }

    /**
     * Results built by requestPermission have exactly one of the two flags set.
     */
    public static class PermissionResult {
        private boolean declined;
        private boolean allowed;

        public boolean isDeclined() {
            return declined;
        }

        public boolean isAllowed() {
            return allowed;
        }
    }
}
