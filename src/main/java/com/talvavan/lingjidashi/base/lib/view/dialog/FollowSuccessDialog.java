package com.talvavan.lingjidashi.base.lib.view.dialog;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.talvavan.lingjidashi.base.R;

/**
 * Tells the user that the follow went through: the follow-success text and one confirm button.
 */
public class FollowSuccessDialog extends ConfirmSingleDialog {

    public FollowSuccessDialog(@NonNull Context context, LifecycleOwner lifecycleOwner) {
        super(context, lifecycleOwner);
        setTitle(context.getString(R.string.base_follow_success));
    }

    /** Shows the dialog over the activity, unless it is finishing. */
    public static void show(FragmentActivity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new FollowSuccessDialog(activity, activity).show();
    }
}
