/*
 * Shows a dialog 83% of the screen wide. Its open button sends the user to the system notification
 * settings for this app and then dismisses; the close icon only dismisses. The static show builds
 * it with the activity as both context and lifecycle owner.
 */
package com.talvavan.lingjidashi.base.lib.view.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.talvavan.lingjidashi.base.R;
import com.talvavan.lingjidashi.base.databinding.BaseDialogTeacherNotificationPermissionBinding;
import com.talvavan.lingjidashi.base.lib.view.BaseDialog;

/**
 * Asks a teacher to turn notifications on so that orders are not missed: the open button goes to
 * the app's notification settings, the close icon just closes.
 */
public class TeacherNotificationPermissionDialog extends BaseDialog {

    public TeacherNotificationPermissionDialog(@NonNull Context context, LifecycleOwner lifecycleOwner) {
        super(context, lifecycleOwner);
    }

    public static void show(FragmentActivity activity) {
        new TeacherNotificationPermissionDialog(activity, activity).show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_dialog_teacher_notification_permission;
    }

    @Override
    public void onBindView(View view) {
        super.onBindView(view);
        BaseDialogTeacherNotificationPermissionBinding binding = BaseDialogTeacherNotificationPermissionBinding.bind(view);
        binding.ivClose.setOnClickListener(v -> dismiss());
        binding.tvToOpen.setOnClickListener(v -> {
            // The dialog's context is used before dismiss, so the settings screen is started while
            // the dialog is still open.
            openNotificationSettings(getContext());
            dismiss();
        });
    }

    private static void openNotificationSettings(Context context) {
        Intent intent;
        // Android 8.0 (API 26) and later have a screen for one app's notifications, keyed by
        // package name; older versions only offer the app details page, addressed by a package:
        // URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName()));
        }
        // Needed because the dialog's context need not be an activity, and starting an activity
        // from a non-activity context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int[] getDialogSize(int screenWidth, int screenHeight) {
        // For example, a 1080 px wide screen gives (int) 896.4 = 896 px; the height wraps the
        // content.
        return new int[]{(int) (screenWidth * 0.83), ViewGroup.LayoutParams.WRAP_CONTENT};
    }
}
