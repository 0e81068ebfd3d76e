/*
 * Prompts for an incoming call while the user watches a live room, and hands an answer on to the
 * call module. showDialog builds the popup so that a back press or an outside tap cannot close it;
 * only its two buttons can. onCreate fills the name and avatar from the call model's user. Cancel
 * just dismisses; confirm dismisses, runs the caller's action and then resumes the call page.
 */
package com.lanvovo.dashi.live.room.ui.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.livestream.model.callinstruct.IMUserVocCallInstructModel;
import com.lanvovo.dashi.service.call.CallService;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil;
import com.talvavan.lingjidashi.base.lib.image.LingJiImageLoader;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * An incoming paid call while in the live room: the caller's avatar and name, answer or later.
 * Answering runs the given action and opens the call page, where the call waits for the answer.
 */
public class NewCallDialog extends CenterPopupView {

    private final Activity activity;
    private final IMUserVocCallInstructModel model;
    private final Function0<Unit> onAnswer;

    public NewCallDialog(@NonNull Activity activity, IMUserVocCallInstructModel model, Function0<Unit> onAnswer) {
        super(activity);
        this.activity = activity;
        this.model = model;
        this.onAnswer = onAnswer;
    }

    /**
     * Returns the dialog that is already showing, so the caller keeps a handle to dismiss it.
     */
    public static NewCallDialog showDialog(Activity activity, IMUserVocCallInstructModel model, Function0<Unit> onAnswer) {
        NewCallDialog dialog = new NewCallDialog(activity, model, onAnswer);
        new XPopup.Builder(activity)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(dialog)
                .show();
        return dialog;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.live_room_dialog_new_call;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // A null model or user leaves the layout's default name and avatar in place.
        IMUserVocCallInstructModel.CallUser user = model != null ? model.getUser() : null;
        TextView nameView = findViewById(R.id.name);
        ImageView avatarView = findViewById(R.id.avatar);
        if (user != null) {
            nameView.setText(getContext().getString(R.string.live_room_new_call_title, user.getNickname()));
            // The image load uses the activity passed in, not the popup's own context.
            LingJiImageLoader.getInstance().loadUrlImageToRound(activity, avatarView, user.getAvatar(), 0);
        }
        findViewById(R.id.cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.confirm).setOnClickListener(new ViewClickUtil.LoginClickListener() {
            @Override
            public void onViewClick(View v) {
                // Order matters: the dialog closes first, then onAnswer runs, and only then is the
                // call page resumed, so the action's effects come before navigation.
                dismiss();
                if (onAnswer != null) {
                    onAnswer.invoke();
                }
                // The service is looked up by route on each tap. If none is found, onAnswer has
                // still run but no page opens.
                CallService callService = (CallService) ServiceRouter.navigation("/calls/main");
                if (callService != null) {
                    callService.resumeCallPage();
                }
            }
        });
    }
}
