/*
 * Subclasses ConfirmDialog only to swap in the call module's own layout; titles, listeners and
 * cancel handling all come from ConfirmDialog.
 */
package com.lanvovo.dashi.call.dialog;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.call.R;
import com.talvavan.lingjidashi.base.lib.view.dialog.ConfirmDialog;

/**
 * desc: 确认对话框
 */
public class CallConfirmDialog extends ConfirmDialog{

    public CallConfirmDialog(@NonNull Context context, LifecycleOwner lifecycleOwner) {
        super(context, lifecycleOwner);
    }

    @Override
    public int getLayoutId() {
        return R.layout.call_confirm_dialog;
    }
}
