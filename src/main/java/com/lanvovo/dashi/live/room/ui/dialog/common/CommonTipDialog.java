/*
 * Builds a platform AlertDialog with a title, a message and one positive button, and turns its
 * closing into an Observable. Texts are set with setTexts or setTitleAndContent before
 * showForResult, and each subscription builds and shows its own dialog. The result is an
 * ActionModel whose confirm flag is true only when the button closed the dialog.
 */
package com.lanvovo.dashi.live.room.ui.dialog.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.Observable;

/**
 * A tip dialog of the live room: a title, a text and one button. showForResult emits once, when
 * the dialog closes: a confirm for the button, a cancel for back or a tap outside.
 */
public class CommonTipDialog {

    private final Context context;
    private final LifecycleOwner lifecycleOwner;
    private CharSequence title;
    private CharSequence content;
    private CharSequence button;

    public CommonTipDialog(Context context, LifecycleOwner lifecycleOwner) {
        this.context = context;
        this.lifecycleOwner = lifecycleOwner;
    }

    public CommonTipDialog setTexts(CharSequence title, CharSequence content, CharSequence button) {
        this.title = title;
        this.content = content;
        this.button = button;
        return this;
    }

    public CommonTipDialog setTitleAndContent(Context context, CharSequence title, CharSequence content) {
        this.title = title;
        this.content = content;
        return this;
    }

    public Observable<ActionModel> showForResult() {
        return Observable.create(emitter -> {
            // When there is no context, the activity is finishing or the owner is destroyed, the
            // stream completes with no item and no dialog is shown.
            if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())
                    || (lifecycleOwner != null && lifecycleOwner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED)) {
                emitter.onComplete();
                return;
            }
            // A one-slot array is used because the lambda can only capture an effectively final
            // variable. The button's listener runs before the dialog dismisses itself, so the
            // dismiss listener sees the flag already set.
            final boolean[] confirmed = {false};
            // With no button text, the button reads the platform's OK string.
            AlertDialog dialog = new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setMessage(content)
                    .setPositiveButton(button != null ? button : context.getString(android.R.string.ok),
                            (d, which) -> confirmed[0] = true)
                    .create();
            dialog.setOnDismissListener(d -> {
                emitter.onNext(new ActionModel(confirmed[0]));
                emitter.onComplete();
            });
            // Disposing the subscription while the dialog is up clears the dismiss listener first,
            // so closing the dialog then emits nothing.
            emitter.setCancellable(() -> {
                if (dialog.isShowing()) {
                    dialog.setOnDismissListener(null);
                    dialog.dismiss();
                }
            });
            dialog.show();
        });
    }

    /**
     * How the dialog was closed.
     */
    public static class ActionModel {
        private final boolean confirm;

        public ActionModel(boolean confirm) {
            this.confirm = confirm;
        }

        public boolean isConfirm() {
            return confirm;
        }

        public boolean isCancel() {
            return !confirm;
        }
    }
}
