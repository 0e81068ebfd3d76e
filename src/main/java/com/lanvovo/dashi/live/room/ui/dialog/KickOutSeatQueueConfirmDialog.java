/*
 * Shows an avatar-style dialog asking whether to remove a named user from the seat queue, and
 * reports the answer. A caller fills it with setData, which writes the avatar, the name and a
 * formatted message into views that bindViews looked up when the content was inflated. The answer
 * comes back through a ConfirmActionListener, either one set directly or one installed by
 * observeConfirm, which turns each click into a ConfirmState emission. Both buttons dismiss the
 * dialog first and then notify the current listener.
 */
package com.lanvovo.dashi.live.room.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.live.R;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.LoginClickListener;
import com.talvavan.lingjidashi.base.lib.utils.DensityUtils;
import com.talvavan.lingjidashi.base.lib.view.BaseAvatarDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Action;

public class KickOutSeatQueueConfirmDialog extends BaseAvatarDialog {
    private TextView nameView;
    private TextView contentView;
    private TextView cancelView;
    private TextView confirmView;

    /**
     * Only one listener is held at a time: subscribing to observeConfirm replaces any listener set
     * directly, and disposing that subscription sets it to null.
     */
    private ConfirmActionListener listener;
    private String avatarUrl = "";
    private String name = "";

    public KickOutSeatQueueConfirmDialog(@NonNull Context context, LifecycleOwner lifecycleOwner) {
        super(context, lifecycleOwner);
    }

    private void bindViews(View rootView) {
        nameView = rootView.findViewById(R.id.name);
        contentView = rootView.findViewById(R.id.content);
        cancelView = rootView.findViewById(R.id.cancel);
        confirmView = rootView.findViewById(R.id.confirm);
    }

    private void bindContent() {

        loadAvatar(avatarUrl);
        nameView.setText(name);
        // The name is used twice: once alone in the name view and once inside the formatted
        // message string.
        contentView.setText(getContext().getString(R.string.live_room_kick_out_seat_confirm_content, name));
        cancelView.setOnClickListener(new LoginClickListener() {
            @Override
            public void onViewClick(View v) {
                // Dismissal comes before the callback, so the dialog closes even when no listener
                // is set.
                dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });

        confirmView.setOnClickListener(new LoginClickListener() {
            @Override
            public void onViewClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
    }

    public void setListener(ConfirmActionListener listener) {
        this.listener = listener;
    }

    public Observable<ConfirmState> observeConfirm() {
        // The dialog appears as soon as this is called, but the listener is installed only on
        // subscription, so a click made before subscribing emits nothing.
        show();

        return Observable.create(new ObservableOnSubscribe<ConfirmState>() {
            @Override
            public void subscribe(ObservableEmitter<ConfirmState> emitter) throws Exception {
                setListener(new ConfirmActionListener() {
                    @Override
                    public void onConfirm() {
                        ConfirmState state = new ConfirmState();
                        state.setConfirmed(true);
                        // Each click emits a new ConfirmState with exactly one flag set; the
                        // emitter never signals completion, so the subscriber decides when to
                        // dispose.
                        emitter.onNext(state);
                    }

                    @Override
                    public void onCancel() {
                        ConfirmState state = new ConfirmState();
                        state.setCanceled(true);
                        emitter.onNext(state);
                    }
                });
            }
        }).doOnDispose(new Action() {
            @Override
            public void run() throws Exception {
                // After disposal, clicks still dismiss the dialog but reach no listener.
                setListener(null);
            }
        });
    }

    /**
     * bindContent writes straight into the bound views, so those views must already be set when
     * this is called; it returns this for chaining.
     */
    public KickOutSeatQueueConfirmDialog setData(String avatarUrl, String name) {
        this.avatarUrl = avatarUrl;
        this.name = name;

        bindContent();

        return this;
    }

    @Override
    protected void setupHeadWear(ImageView headWearView) {
        ViewGroup.LayoutParams layoutParams = headWearView.getLayoutParams();
        // Both sides are set to 89 dp converted to pixels, giving a square head-wear frame.
        layoutParams.width = DensityUtils.dp2px(headWearView.getContext(), 89.0F);
        layoutParams.height = DensityUtils.dp2px(headWearView.getContext(), 89.0F);
        headWearView.setLayoutParams(layoutParams);
        headWearView.setBackgroundResource(R.drawable.live_room_kick_out_seat_queue_head_wear);
    }

    @Override
    protected void inflateContent(LayoutInflater inflater, FrameLayout container) {
        inflater.inflate(R.layout.live_room_dialog_kick_out_seat_queue_confirm_content, container, true);
    }

    @Override
    protected void onContentInflated(View rootView) {
        bindViews(rootView);
    }

    public interface ConfirmActionListener {
        void onConfirm();
        void onCancel();
    }

    /**
     * Both flags default to false; each state built in observeConfirm sets exactly one of them to
     * true.
     */
    public static class ConfirmState {
        private boolean confirmed;
        private boolean canceled;

        public void setConfirmed(boolean clickConfirm) {
            this.confirmed = clickConfirm;
        }

        public void setCanceled(boolean clickCancel) {
            this.canceled = clickCancel;
        }

        public boolean isConfirmed() {
            return confirmed;
        }

        public boolean isCanceled() {
            return canceled;
        }
    }
}
