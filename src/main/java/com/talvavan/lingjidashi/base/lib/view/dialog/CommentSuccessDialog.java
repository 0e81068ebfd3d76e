package com.talvavan.lingjidashi.base.lib.view.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.talvavan.lingjidashi.base.R;

/**
 * Tells the user a comment was posted: a short dialog with one button that closes it.
 */
public final class CommentSuccessDialog {

    private CommentSuccessDialog() {
    }

    public static void show(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(R.string.base_comment_success)
                .setPositiveButton(R.string.base_comment_success_ok, (dialog, which) -> dialog.dismiss())
                .show();
    }
}
