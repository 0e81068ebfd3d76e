/*
 * Shows an invitation dialog with the sender's avatar, nickname and invite message, plus a
 * ten-second countdown that ends in confirm, cancel or timeout. setData stores the two models and
 * fills the views, so it must run after the content views are bound in onContentViewCreated and
 * before setListener, which reruns setupViews and reads both models. Confirm and cancel clicks,
 * and the timer's finish, all dismiss the dialog and report to the one stored listener.
 * showForResult wraps that listener in an Observable that emits an InviteResult per choice.
 */
package com.lanvovo.dashi.live.room.dialog.popup;

import android.content.Context;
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
import com.lanvovo.dashi.live.room.ui.dialog.base.HeadWearBaseDialog;
import com.lanvovo.dashi.livestream.model.IMInviteSitModel;
import com.lanvovo.dashi.livestream.model.IMSendUserModel;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycle;
import com.talvavan.lingjidashi.base.lib.utils.SpanStringBuilder;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class InviteSitDialog extends HeadWearBaseDialog {
    private IMSendUserModel sendUserModel;
    private IMInviteSitModel inviteModel;

    private InviteListener listener;

    private TextView titleView;
    private TextView contentView2;
    private TextView cancelView;
    private TextView confirmView;

    /**
     * Kept so the click subscriptions in setupViews end with this lifecycle.
     */
    private LifecycleOwner lifecycleOwner2;

    public InviteSitDialog(@NonNull Context context, LifecycleOwner lifecycleOwner) {
        super(context, lifecycleOwner);
        this.lifecycleOwner2 = lifecycleOwner;
    }

    public IMInviteSitModel getInviteModel() {
        return inviteModel;
    }

    public IMSendUserModel getSendUserModel() {
        return sendUserModel;
    }

    /**
     * show() runs at once, but results only flow after subscription, because the listener is
     * installed inside subscribe; the stream emits onNext per choice and never completes.
     */
    public Observable<InviteResult> showForResult() {
        show();
        return Observable.create(new ObservableOnSubscribe<InviteResult>() {
            @Override
            public void subscribe(ObservableEmitter<InviteResult> emitter) throws Exception {
                setListener(new InviteListener() {
                    @Override
                    public void onConfirm() {
                        // Each result carries whatever inviteModel is current when the choice is
                        // made.
                        InviteResult result = new InviteResult();
                        result.confirmed = true;
                        result.model = getInviteModel();
                        emitter.onNext(result);
                    }

                    @Override
                    public void onCancel() {
                        InviteResult result = new InviteResult();
                        result.cancelled = true;
                        result.model = getInviteModel();
                        emitter.onNext(result);
                    }
                });
            }
        });
    }

    private void bindViews2(View contentView) {
        titleView = contentView.findViewById(R.id.title);
        contentView2 = contentView.findViewById(R.id.content);
        cancelView = contentView.findViewById(R.id.cancel);
        confirmView = contentView.findViewById(R.id.confirm);
    }

    @Override
    protected void onAvatarLoaded(ImageView avatarView) {
        avatarView.setBackgroundResource(R.drawable.live_room_teacher_head_wear);
    }

    @Override
    protected void onInflateContent(LayoutInflater layoutInflater, FrameLayout contentViewContainer) {
        layoutInflater.inflate(R.layout.live_room_dialog_invite, contentViewContainer);
    }

    @Override
    protected void onContentViewCreated(View contentView) {
        bindViews2(contentView);
    }

    /**
     * Whole seconds of the countdown, also shown before the first tick.
     */
    private static final int REQUEST_TIMEOUT = 10;
    /**
     * Declared before countDownTimer so it is already set when the timer is built: 10 × 1000 =
     * 10000 ms in 1000 ms steps.
     */
    private long totalMillis = REQUEST_TIMEOUT * 1000L;
    private long intervalMillis = 1000L;
    private CountDownTimer countDownTimer = new CountDownTimer(totalMillis, intervalMillis) {
        @Override
        public void onFinish() {
            // A timeout is reported as a cancel, exactly like pressing the cancel button.
            dismiss();
            if (listener != null) {
                listener.onCancel();
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Ticks can still arrive after the dialog is dismissed; the text is then left alone.
            if (!isShowing() || getContext() == null) {
                return;
            }
            // Integer division floors the value, so 9500 ms left displays as 9s.
            long sec = millisUntilFinished / 1000L;
            showCountdown(sec);
        }
    };

    /**
     * Builds the message, a line break, the count with an "s" in a coloured span, then the warning
     * string; inviteModel must already be set.
     */
    private void showCountdown(long count) {
        SpanStringBuilder sb = new SpanStringBuilder();
        sb.append(inviteModel.getMsg());
        sb.append("\n");
        sb.appendSpan(count + "s", new ForegroundColorSpan(0xFFF16041));
        sb.append(" ");
        sb.append(getContext().getString(R.string.live_room_im_invite_warn));
        contentView2.setText(sb);
    }

    /**
     * Returns this so the call can be chained with show or setListener.
     */
    public InviteSitDialog setData(IMSendUserModel sendUserModel, IMInviteSitModel inviteModel) {
        this.sendUserModel = sendUserModel;
        this.inviteModel = inviteModel;
        setupViews();
        return this;
    }

    private void setupViews() {
        // With back and outside taps disabled, the dialog closes only through the buttons or the
        // timeout.
        setCancelable(false);

        setAvatar(sendUserModel.getAvatar());

        titleView.setText(sendUserModel.getNickname());
        // Fills the text with the full 10s until the timer's first tick replaces it.
        showCountdown(REQUEST_TIMEOUT);

        // Clicks are dropped while no listener is set; the timer is cancelled first so its
        // onFinish cannot send a second, cancel callback after the user has chosen.
        RxViews.clicks(confirmView).filter(ignore -> listener != null).compose(RxLifecycle.bindLifecycle(lifecycleOwner2)).subscribe(unit -> {
            countDownTimer.cancel();
            dismiss();
            if (listener != null) {
                listener.onConfirm();
            }
        });

        RxViews.clicks(cancelView).filter(ignore -> listener != null).compose(RxLifecycle.bindLifecycle(lifecycleOwner2)).subscribe(unit -> {
            countDownTimer.cancel();
            dismiss();
            if (listener != null) {
                listener.onCancel();
            }
        });

        // The countdown starts only once, one second after the first setup.
        if (delayHandler == null) {
            delayHandler = new Handler(Looper.getMainLooper());
            delayHandler.postDelayed(() -> countDownTimer.start(), 1000L);
        }
    }

    /**
     * Stays null until the first setupViews, so its null check lets the delayed start be posted
     * once across repeated calls.
     */
    private Handler delayHandler;

    public void setListener(InviteListener listener) {
        this.listener = listener;
        setupViews();
    }


    /**
     * Exactly one of these is called per shown dialog, unless the timer was cancelled without a
     * click.
     */
    public interface InviteListener {
        void onConfirm();

        void onCancel();
    }

    /**
     * showForResult sets exactly one of confirmed or cancelled to true; the other stays false.
     */
    public static class InviteResult {
        private boolean confirmed;
        private boolean cancelled;
        private IMInviteSitModel model;

        public boolean isConfirmed() {
            return confirmed;
        }

        public boolean isCancelled() {
            return cancelled;
        }

        public IMInviteSitModel getModel() {
            return model;
        }
    }
}
