/*
 * Builds a plain two-button alert from the price model. Only the positive button reaches the
 * caller; the negative button just dismisses the dialog without any callback.
 */
package com.lanvovo.dashi.service.dialog;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.lanvovo.dashi.service.R;
import com.lanvovo.dashi.service.ucenter.TeacherServerPriceModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The SVIP welfare offer of a teacher's service: the SVIP price and its discount tag. Confirming
 * runs onConfirm (the caller then orders with SVIP).
 */
public class SVIPSuperWelfareDialog {

    public static void show(Activity activity, TeacherServerPriceModel priceModel, Function0<Unit> onConfirm) {
        // Returns without showing anything when the activity is gone or finishing, or when there
        // is no price model, so onConfirm is then never run.
        if (activity == null || activity.isFinishing() || priceModel == null) {
            return;
        }
        // The message fills the format string with the SVIP order amount first and the discount
        // tag second, so the string resource must take its arguments in that order.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.service_svip_welfare_title)
                .setMessage(activity.getString(R.string.service_svip_welfare_price,
                        priceModel.getsVipOrderAmount(), priceModel.getsVipPriceDiscountTag()))
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // A null onConfirm makes the positive button act like a plain dismiss.
                    if (onConfirm != null) {
                        onConfirm.invoke();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * Same as show, with the same arguments and checks.
     */
    public static void showDialog(Activity activity, TeacherServerPriceModel priceModel, Function0<Unit> onConfirm) {
        show(activity, priceModel, onConfirm);
    }
}
