/*
 * A popup dialog, built on HeadWearBaseDialog, shows a user's avatar and name with a fixed invite
 * message and cancel and confirm buttons. The base class inflates the content layout through
 * onInflateContent and hands the root to onContentViewCreated, which looks up the text views.
 * setData stores the avatar and name and fills the views at once, so onContentViewCreated must
 * have run first. Either button dismisses the dialog and then notifies the single Callback.
 * showForResult turns that Callback into an Observable of results.
 */
package com.lanvovo.dashi.live.room.dialog.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.room.ui.dialog.base.HeadWearBaseDialog;
import com.talvavan.lingjidashi.base.lib.ViewCallbacks.OnClickCallback;
import com.talvavan.lingjidashi.base.lib.utils.DensityUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Action;

public class InviteNextDialog extends HeadWearBaseDialog {

    private TextView nameView, contentView, cancelView, confirmView;
    private String avatarUrl = "";
    private String userName = "";
    private Callback callback;

    public InviteNextDialog(@NonNull Context context, LifecycleOwner lifecycleOwner) {
        super(context, lifecycleOwner);
    }

    /**
     * The listeners read the callback field when clicked, not when installed, so a callback set
     * later, as showForResult does, still takes effect.
     */
    private void updateViews() {
        setAvatar(avatarUrl);
        nameView.setText(this.userName);
        contentView.setText(getContext().getString(R.string.live_room_invite_next_title));
        cancelView.setOnClickListener(new OnClickCallback() {
            @Override
            public void onViewClick(View v) {
                // Dismissal comes before notification, so the dialog closes even when no callback
                // is set.
                dismiss();
                if (null != callback) {
                    callback.onCancel();
                }
            }
        });
        confirmView.setOnClickListener(new OnClickCallback() {
            @Override
            public void onViewClick(View v) {
                dismiss();
                if (null != callback) {
                    callback.onConfirm();
                }
            }
        });
    }

    private void bindViews(View rootView) {
        nameView = rootView.findViewById(R.id.name);
        contentView = rootView.findViewById(R.id.content);
        cancelView = rootView.findViewById(R.id.cancel);
        confirmView = rootView.findViewById(R.id.confirm);
    }

    /**
     * The dialog shows immediately, but the callback is installed only on subscription, so a click
     * before subscribing produces no result. The emitter never completes and emits once per click,
     * and a second subscription replaces the first one's callback.
     */
    public Observable<InviteNextResult> showForResult() {
        show();
        return Observable.create(new ObservableOnSubscribe<InviteNextResult>() {
            @Override
            public void subscribe(ObservableEmitter<InviteNextResult> emitter) throws Exception {
                setCallback(new Callback() {
                    @Override
                    public void onCancel() {
                        // Each result has exactly one flag set. The other flag keeps its default
                        // of false.
                        InviteNextResult result = new InviteNextResult();
                        result.setCancelled(true);
                        emitter.onNext(result);
                    }

                    @Override
                    public void onConfirm() {
                        InviteNextResult result = new InviteNextResult();
                        result.setConfirmed(true);
                        emitter.onNext(result);
                    }
                });
            }
        }).doFinally(new Action() {
            @Override
            public void run() throws Exception {
                // The callback is cleared once the stream is disposed or ends, so later clicks no
                // longer reach a finished emitter.
                setCallback(null);
            }
        });
    }

    @Override
    protected void onAvatarLoaded(ImageView avatarView) {
        // The cast requires the avatar view's parent to be a FrameLayout, otherwise it throws
        // ClassCastException.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) avatarView.getLayoutParams();
        // Both sides are set to 89 dp, converted to pixels for this device.
        params.width = DensityUtils.dp2px(avatarView.getContext(), 89f);
        params.height = DensityUtils.dp2px(avatarView.getContext(), 89f);
        avatarView.setLayoutParams(params);
        avatarView.setBackgroundResource(R.drawable.live_room_kick_out_seat_queue_head_wear);
    }

    @Override
    protected void onInflateContent(LayoutInflater inflater, FrameLayout container) {
        // Passing true attaches the inflated layout straight into the container.
        inflater.inflate(R.layout.live_room_dialog_invite_next_content, container, true);
    }

    @Override
    protected void onContentViewCreated(View rootView) {
        bindViews(rootView);
    }

    /**
     * Returning this allows chaining, for example setData(url, name).showForResult().
     */
    public InviteNextDialog setData(String avatarUrl, String userName) {
        this.avatarUrl = avatarUrl;
        this.userName = userName;
        updateViews();
        return this;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public static class InviteNextResult {
        private boolean cancelled;
        private boolean confirmed;

        public boolean isCancelled() {
            return cancelled;
        }

        public boolean isConfirmed() {
            return confirmed;
        }

        public void setCancelled(boolean cancelled) {
            this.cancelled = cancelled;
        }

        public void setConfirmed(boolean confirmed) {
            this.confirmed = confirmed;
        }
    }

    public interface Callback {
        void onCancel();

        void onConfirm();
    }
}
