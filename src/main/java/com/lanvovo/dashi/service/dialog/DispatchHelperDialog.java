package com.lanvovo.dashi.service.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.lanvovo.dashi.service.R;
import com.lanvovo.dashi.service.answer.model.NewPathModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Offers the free-chat user a call with the teacher (status 2 of the exit path): confirming runs
 * onConfirm (start the call), leaving runs onExit (finish the chat).
 * The teacher's avatar heads the dialog; the model's button text names the confirm button.
 */
public class DispatchHelperDialog {

    public static void show(Activity activity, String avatar, NewPathModel model, Function0<Unit> onConfirm, Function0<Unit> onExit) {
        show(activity, R.string.service_dispatch_helper_title, avatar, model, onConfirm, onExit);
    }

    /** The exit path's dialog (PerfectInfoDialog's too) under the given title. */
    static void show(Activity activity, int title, String avatar, NewPathModel model, Function0<Unit> onConfirm, Function0<Unit> onExit) {
        if (activity == null || activity.isFinishing() || model == null) {
            return;
        }
        ImageView avatarView = new ImageView(activity);
        avatarView.setAdjustViewBounds(true);
        if (!TextUtils.isEmpty(avatar)) {
            Glide.with(activity).load(avatar).into(avatarView);
        }
        CharSequence confirm = TextUtils.isEmpty(model.getButton()) ? activity.getString(android.R.string.ok) : model.getButton();
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(avatarView)
                .setCancelable(false)
                .setPositiveButton(confirm, (dialog, which) -> {
                    if (onConfirm != null) {
                        onConfirm.invoke();
                    }
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                    if (onExit != null) {
                        onExit.invoke();
                    }
                })
                .show();
    }
}
