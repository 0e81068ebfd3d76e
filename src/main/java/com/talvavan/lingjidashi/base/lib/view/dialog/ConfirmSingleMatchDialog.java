/*
 * Same single-button dialog as ConfirmSingleDialog, with all behaviour inherited and only the
 * layout swapped for base_confirm_single_dialog_match, which must hold the same view ids.
 */
package com.talvavan.lingjidashi.base.lib.view.dialog;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.talvavan.lingjidashi.base.R;

public class ConfirmSingleMatchDialog extends ConfirmSingleDialog {
    public ConfirmSingleMatchDialog(@NonNull Context context, LifecycleOwner lifecycleOwner) {
        super(context, lifecycleOwner);
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_confirm_single_dialog_match;
    }

}
