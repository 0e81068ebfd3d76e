package com.lanvovo.dashi.live.room.ui.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.live.R;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil;
import com.talvavan.lingjidashi.base.lib.view.dialog.ConfirmDialog2;

import io.reactivex.Observable;

/**
 * The host's close-live confirmation: the two buttons of the confirm dialog (left closes the live,
 * right cancels) and a third choice that opens the playback settings.
 */
public class CloseLiveDialog extends ConfirmDialog2 {

    private View playbackSettingView;

    public CloseLiveDialog(@NonNull Context context, LifecycleOwner lifecycleOwner) {
        super(context, lifecycleOwner);
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_room_close_live_dialog;
    }

    @Override
    public void onBindView(View view) {
        super.onBindView(view);
        playbackSettingView = view.findViewById(R.id.playback_setting);
    }

    /**
     * Shows the dialog; emits one action per click: confirm (left button), cancel (right button)
     * or playback setting. Every choice closes the dialog.
     */
    public Observable<ActionModel> showForAction() {
        Observable<ActionModel> playback = Observable.create(emitter ->
                playbackSettingView.setOnClickListener(new ViewClickUtil.LoginClickListener() {
                    @Override
                    public void onViewClick(View view) {
                        dismiss();
                        emitter.onNext(new ActionModel(ActionModel.PLAYBACK_SETTING));
                    }
                }));
        Observable<ActionModel> buttons = actionObservable()
                .map(click -> new ActionModel(click.isLeftClick() ? ActionModel.CONFIRM : ActionModel.CANCEL));
        return Observable.merge(buttons, playback);
    }

    public static class ActionModel {
        static final int CONFIRM = 1;
        static final int CANCEL = 2;
        static final int PLAYBACK_SETTING = 3;

        private final int action;

        ActionModel(int action) {
            this.action = action;
        }

        public boolean isConfirm() {
            return action == CONFIRM;
        }

        public boolean isCancel() {
            return action == CANCEL;
        }

        public boolean isPlaybackSetting() {
            return action == PLAYBACK_SETTING;
        }
    }
}
