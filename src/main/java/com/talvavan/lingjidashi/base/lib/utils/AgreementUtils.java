package com.talvavan.lingjidashi.base.lib.utils;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;

import com.talvavan.lingjidashi.base.R;
import com.talvavan.lingjidashi.base.lib.view.dialog.ConfirmSingleDialog;

/**
 * The service agreement a user accepts before ordering a paid service (call packages, consult
 * orders), shown in a one-button dialog.
 */
public class AgreementUtils {

    private AgreementUtils() {
    }

    public static void openAgreement(Activity activity, LifecycleOwner lifecycleOwner) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        ConfirmSingleDialog dialog = new ConfirmSingleDialog(activity, lifecycleOwner);
        dialog.setTitle(activity.getString(R.string.base_service_agreement_title));
        dialog.setContent(activity.getString(R.string.base_service_agreement_content));
        dialog.show();
    }
}
