package com.lanvovo.dashi.live.room.ui.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.livestream.model.IMSendUserModel;
import com.talvavan.lingjidashi.base.lib.view.BaseAvatarDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

/**
 * A user's free connect request as the host sees it: the user and the request text, and three
 * answers: agree, send the user to the seat queue, or to the public class. Each answer closes the
 * dialog and is emitted once through actions().
 */
public class ConnectRequestDialog extends BaseAvatarDialog {

    private TextView contentView;
    private ObservableEmitter<ActionModel> emitter;

    public ConnectRequestDialog(@NonNull Activity context, LifecycleOwner lifecycleOwner) {
        super(context, lifecycleOwner);
    }

    @Override
    protected void inflateContent(@NonNull LayoutInflater inflater, @NonNull FrameLayout rootView) {
        inflater.inflate(R.layout.live_room_dialog_connect_request, rootView);
    }

    @Override
    protected void onContentInflated(@NonNull View rootView) {
        contentView = rootView.findViewById(R.id.connect_request_content);
        rootView.findViewById(R.id.connect_request_agree).setOnClickListener(v -> answer(ActionModel.AGREE));
        rootView.findViewById(R.id.connect_request_seat_up).setOnClickListener(v -> answer(ActionModel.GO_SEAT_UP));
        rootView.findViewById(R.id.connect_request_public_class).setOnClickListener(v -> answer(ActionModel.GO_PUBLIC_CLASS));
    }

    private void answer(int action) {
        dismiss();
        if (emitter != null) {
            emitter.onNext(new ActionModel(action));
        }
    }

    /**
     * The requesting user and the request text.
     */
    public ConnectRequestDialog setData(IMSendUserModel user, String msg) {
        if (user != null) {
            loadAvatar(user.getAvatar());
        }
        contentView.setText(msg);
        return this;
    }

    /**
     * Shows the dialog; the answer is emitted to the latest subscriber.
     */
    public Observable<ActionModel> actions() {
        show();
        return Observable.create(e -> emitter = e);
    }

    public static class ActionModel {
        static final int AGREE = 1;
        static final int GO_SEAT_UP = 2;
        static final int GO_PUBLIC_CLASS = 3;

        private final int action;

        ActionModel(int action) {
            this.action = action;
        }

        public boolean isAgree() {
            return action == AGREE;
        }

        public boolean isGoSeatUp() {
            return action == GO_SEAT_UP;
        }

        public boolean isGoPublicClass() {
            return action == GO_PUBLIC_CLASS;
        }
    }
}
