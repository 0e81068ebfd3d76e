/*
 * Shows a link-mic invitation from a host, with the host's avatar and an invite text, and gives
 * the user a fixed time to accept or refuse. bind stores the host and text; setupContent then logs
 * the window show, loads the avatar, wires click streams on the buttons and posts the countdown
 * start one second later. The CountDownTimer rewrites the refuse button with the seconds left and,
 * on finish, dismisses the dialog and reports a timeout. Confirm, refuse, close and timeout all go
 * to one OnConnectListener, which showAsObservable replaces with one emitting ConnectResult items.
 */
package com.lanvovo.dashi.live.room.ui.dialog;

import android.app.Activity;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.livestream.model.IMSendUserModel;
import com.talvavan.lingjidashi.base.lib.SafeHandler;
import com.talvavan.lingjidashi.base.lib.tracking.EventTracker;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.SpanStringBuilder;
import com.talvavan.lingjidashi.base.lib.view.BaseAvatarDialog;

import io.reactivex.functions.Consumer;

public class LinkMicDialog extends BaseAvatarDialog {
    // 过期时间
    private long timeoutMillis = 10 * 1000;
    /**
     * Tick interval. Both it and timeoutMillis are read when countDownTimer is built during field
     * initialization, so they must stay declared above it, and later changes to them don't affect
     * the timer.
     */
    private long intervalMillis = 1000;
    private Activity activity;
    private LifecycleOwner lifecycleOwner;
    private IMSendUserModel host;
    private TextView contentView;
    private TextView cancelView;
    private TextView confirmView;
    private OnConnectListener clickListener;
    private String inviteSite;
    /**
     * Runs 10 s in 1 s steps once started; only startRunnable starts it and onDetachedFromWindow
     * cancels it.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(timeoutMillis, intervalMillis) {

        @Override
        public void onFinish() {
            // Dismisses only while the activity isn't finishing and the dialog is still up; the
            // timeout is reported either way.
            if (!oms.mmc.util.ActivityUtils.isFinishing(activity)
                    && LinkMicDialog.this.isShowing()) {
                LinkMicDialog.this.dismiss();
            }
            if (clickListener != null) {
                clickListener.onTimeout();
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (LinkMicDialog.this.isShowing() && LinkMicDialog.this.getContext() != null) {
                // Integer division truncates, so 9400 ms left gives 9 and the refuse label ends in
                // "9s".
                long tick = millisUntilFinished / 1000;
                showCountdown(tick);
            }
        }
    };

    private Handler handler;

    private Runnable startRunnable;

    public LinkMicDialog(@NonNull Activity context, LifecycleOwner lifecycleOwner) {
        super(context, lifecycleOwner);
        this.activity = context;
        this.lifecycleOwner = lifecycleOwner;
    }

    /**
     * Resets the content text to inviteSite on every call, then appends the seconds in grey
     * 0xFF999999 after the refuse string.
     */
    private void showCountdown(long tick) {
        contentView.setText(inviteSite);
        SpanStringBuilder stringBuilder = new SpanStringBuilder();
        stringBuilder.append(getContext().getString(R.string.base_refuse));
        stringBuilder.appendSpan(tick + "s", new ForegroundColorSpan(0xFF999999));
        cancelView.setText(stringBuilder);
    }

    private void startCountdown() {
        countDownTimer.start();
    }

    /**
     * Only reached after canCancel let the click through, so a listener was present when the click
     * arrived.
     */
    private void onCancelClick(Object o) throws Exception {
        dismiss();
        if (clickListener != null) {
            clickListener.onCancel();
        }
    }

    /**
     * Drops clicks while no listener is set, so without a listener the buttons neither dismiss nor
     * report anything.
     */
    private boolean canCancel(Object o) throws Exception {
        return clickListener != null;
    }

    private void onConfirmClick(Object o) throws Exception {
        dismiss();
        if (clickListener != null) {
            clickListener.onConfirm();
        }

    }

    private boolean canConfirm(Object o) throws Exception {
        return clickListener != null;
    }

    private void bindViews(@NonNull View rootView) {
        contentView = rootView.findViewById(R.id.content);
        cancelView = rootView.findViewById(R.id.cancel);
        confirmView = rootView.findViewById(R.id.confirm);
    }

    private void setupContent() {
        EventTracker.trackWindowShow("tingzhi_live_evenwheatk_window", "连麦弹窗");
        // Back press and outside touch can't close it; only the buttons, the close view or the
        // timeout end it.
        setCancelable(false);
        loadAvatar(host.getAvatar());
        // Shows "10s" right away, so the label is filled during the one-second delay before the
        // timer's first tick.
        showCountdown(10);
        RxViews.clicks(confirmView)
                .filter(o1 -> canConfirm(o1))
                .as(AutoDisposeUtils.bindLifecycle(lifecycleOwner))
                .subscribe(this::onConfirmClick);

        RxViews.clicks(cancelView)
                .filter(o -> canCancel(o))
                .as(AutoDisposeUtils.bindLifecycle(lifecycleOwner))
                .subscribe(this::onCancelClick);
        // 延迟一秒开始倒计时
        if (handler == null) {
            // The handler is made only once, so another bind doesn't post a second start. The
            // runnable is kept in startRunnable so onDetachedFromWindow can remove it if the
            // dialog goes away within that second.
            handler = new SafeHandler(Looper.getMainLooper(), activity);
            handler.postDelayed(startRunnable = this::startCountdown, 1000);
        }
    }

    public void setClickListener(OnConnectListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Null until bind has run.
     */
    public IMSendUserModel getHost() {
        return host;
    }

    /**
     * show() runs immediately; results flow only once subscribe installs its listener, and each
     * subscribe replaces the listener set before, including one from setClickListener. Each event
     * emits one ConnectResult with exactly one flag true.
     */
    public io.reactivex.Observable<ConnectResult> showAsObservable() {
        show();
        return io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<ConnectResult>() {
            @Override
            public void subscribe(io.reactivex.ObservableEmitter<ConnectResult> emitter) throws Exception {
                // 非支持多观察者
                setClickListener(new OnConnectListener() {
                    @Override
                    public void onConfirm() {
                        ConnectResult result = new ConnectResult();
                        result.confirmed = true;
                        emitter.onNext(result);
                    }

                    @Override
                    public void onCancel() {
                        ConnectResult result = new ConnectResult();
                        result.cancelled = true;
                        emitter.onNext(result);
                    }

                    @Override
                    public void onTimeout() {
                        // Reached from countDownTimer.onFinish, after the dismiss attempt there.
                        ConnectResult result = new ConnectResult();
                        result.timedOut = true;
                        emitter.onNext(result);
                    }
                });
            }
        });
    }

    /**
     * The content views must already be bound, since setupContent writes to them right away; host
     * must be non-null because its avatar is read.
     */
    public LinkMicDialog bind(IMSendUserModel host, String invite) {
        this.host = host;
        this.inviteSite = invite;
        setupContent();
        return this;
    }

    @Override
    protected void setupCloseView(@androidx.annotation.NonNull ImageView close) {
        // The close view counts as a refusal: it dismisses and reports onCancel. It has no
        // listener filter, unlike the buttons, so it closes the dialog even with no listener.
        RxViews.clicks(close)
                .as(AutoDisposeUtils.bindLifecycle(getLifecycleOwner()))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        LinkMicDialog.this.dismiss();
                        if (clickListener != null) {
                            clickListener.onCancel();
                        }
                    }
                });
    }

    @Override
    protected void setupHeadWear(@androidx.annotation.NonNull ImageView headWear) {
        headWear.setBackgroundResource(R.drawable.live_room_teacher_head_wear);
    }

    @Override
    protected void inflateContent(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.NonNull FrameLayout rootView) {
        // With a non-null root, this two-argument inflate attaches the layout to rootView.
        inflater.inflate(R.layout.live_room_dialog_invite, rootView);
    }

    @Override
    protected void onContentInflated(@androidx.annotation.NonNull View rootView) {
        bindViews(rootView);
    }

    /**
     * Dismissing removes the window, so every way of closing ends up here. The countdown stops,
     * and a start still pending in the handler can't fire later.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (handler != null) {
            if (startRunnable != null) {
                handler.removeCallbacks(startRunnable);
            }
        }
    }

    public interface OnConnectListener {
        void onConfirm();

        void onCancel();

        void onTimeout();
    }


    /**
     * Fields are written directly by showAsObservable's listener; each emitted instance has
     * exactly one flag true.
     */
    public static class ConnectResult {
        private boolean confirmed;
        private boolean cancelled;
        private boolean timedOut;

        public boolean isConfirmed() {
            return confirmed;
        }

        public boolean isCancelled() {
            return cancelled;
        }

        public boolean isTimedOut() {
            return timedOut;
        }
    }
}
