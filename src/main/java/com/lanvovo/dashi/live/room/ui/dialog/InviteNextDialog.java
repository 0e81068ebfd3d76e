/*
 * Shows a two-button prompt with a user's avatar and name, and reports which button was pressed.
 * inflateContent adds the content layout and onContentInflated looks up its text views; bind then
 * stores the avatar URL and name and fills those views, so bind must run after that lookup. Either
 * button dismisses the dialog and forwards to one OnInviteActionListener. showAsObservable swaps
 * that listener for one that turns clicks into ClickResult items and clears it again on dispose.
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

import io.reactivex.functions.Action;

public class InviteNextDialog extends BaseAvatarDialog {
    private TextView nameView;
    private TextView contentView;
    private TextView cancelView;
    private TextView confirmView;

    private String userName = "";
    private String avatarUrl = "";
    /**
     * Single listener slot; setActionListener and showAsObservable overwrite it, so only the
     * latest caller or subscriber gets clicks.
     */
    private OnInviteActionListener actionListener;

    public InviteNextDialog(@NonNull Context context, LifecycleOwner lifecycleOwner) {
        super(context, lifecycleOwner);
        setCanceledOnTouchOutside(true);
    }

    /**
     * Must run on the inflated content before setupContent, which dereferences these fields and
     * would fail while they are still null.
     */
    private void bindViews(@NonNull View rootView) {
        nameView = rootView.findViewById(R.id.name);
        contentView = rootView.findViewById(R.id.content);
        cancelView = rootView.findViewById(R.id.cancel);
        confirmView = rootView.findViewById(R.id.confirm);
    }

    /**
     * Runs on each bind; setOnClickListener replaces the previous handler, so repeated binds don't
     * stack click handlers.
     */
    private void setupContent() {
        loadAvatar(avatarUrl);
        nameView.setText(userName);
        contentView.setText(getContext().getString(R.string.live_room_invite_next_title));
        cancelView.setOnClickListener(new LoginClickListener() {
            @Override
            public void onViewClick(View v) {
                // Dismisses first, so the dialog closes even when no listener is set; the callback
                // then runs with the dialog already dismissed.
                dismiss();
                if (actionListener != null) {
                    actionListener.onCancel();
                }
            }
        });
        confirmView.setOnClickListener(new LoginClickListener() {
            @Override
            public void onViewClick(View v) {
                dismiss();
                if (actionListener != null) {
                    actionListener.onConfirm();
                }
            }
        });
    }

    public void setActionListener(OnInviteActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * show() runs at call time, not on subscribe. The listener is installed only when subscribed,
     * so clicks before that go to whatever listener was set earlier, or none. Each click emits one
     * ClickResult with exactly one flag set; a confirm gives isConfirmClicked true and
     * isCancelClicked false.
     */
    public io.reactivex.Observable<ClickResult> showAsObservable() {
        show();
        return io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<ClickResult>() {
            @Override
            public void subscribe(io.reactivex.ObservableEmitter<ClickResult> emitter) throws Exception {
                setActionListener(new OnInviteActionListener() {
                    @Override
                    public void onConfirm() {
                        ClickResult result = new ClickResult();
                        result.setConfirmClicked(true);
                        emitter.onNext(result);
                    }

                    @Override
                    public void onCancel() {
                        ClickResult result = new ClickResult();
                        result.setCancelClicked(true);
                        emitter.onNext(result);
                    }
                });
            }
        }).doOnDispose(new Action() {
            @Override
            public void run() throws Exception {
                setActionListener(null);
            }
        });
    }

    /**
     * Returns this so calls chain, e.g. bind(url, name).showAsObservable().
     */
    public InviteNextDialog bind(String avatarUrl, String userName) {
        this.avatarUrl = avatarUrl;
        this.userName = userName;
        setupContent();
        return this;
    }

    @Override
    protected void setupHeadWear(@NonNull ImageView headWear) {
        // Resizes the existing layout params to an 89dp square, about 178px on a density 2.0
        // screen, then reassigns them so the new size is applied.
        ViewGroup.LayoutParams layoutParams = headWear.getLayoutParams();
        layoutParams.width = DensityUtils.dp2px(headWear.getContext(), 89f);
        layoutParams.height = DensityUtils.dp2px(headWear.getContext(), 89f);
        headWear.setLayoutParams(layoutParams);
        headWear.setBackgroundResource(R.drawable.live_room_kick_out_seat_queue_head_wear);
    }

    @Override
    protected void inflateContent(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.NonNull FrameLayout rootView) {
        // attachToRoot is true, so the inflated layout is added straight into rootView.
        inflater.inflate(R.layout.live_room_dialog_invite_next_content, rootView, true);
    }

    @Override
    protected void onContentInflated(@androidx.annotation.NonNull View rootView) {
        bindViews(rootView);
    }


    public interface OnInviteActionListener {
        void onCancel();

        void onConfirm();
    }

    /**
     * Plain holder; each instance emitted by showAsObservable has exactly one of its two flags
     * set.
     */
    public static class ClickResult {
        private boolean cancelClicked;
        private boolean confirmClicked;

        public void setConfirmClicked(boolean clickConfirm) {
            this.confirmClicked = clickConfirm;
        }

        public void setCancelClicked(boolean clickCancel) {
            this.cancelClicked = clickCancel;
        }

        public boolean isConfirmClicked() {
            return confirmClicked;
        }

        public boolean isCancelClicked() {
            return cancelClicked;
        }
    }

}
