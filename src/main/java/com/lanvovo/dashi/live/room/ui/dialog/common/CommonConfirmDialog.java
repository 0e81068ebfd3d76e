package com.lanvovo.dashi.live.room.ui.dialog.common;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.talvavan.lingjidashi.base.lib.view.dialog.ConfirmDialog2;

/**
 * The room's plain two-button confirmation (title, content, cancel and confirm), the app's confirm
 * dialog as the room components build it.
 */
public class CommonConfirmDialog extends ConfirmDialog2 {

    public CommonConfirmDialog(@NonNull Context context, LifecycleOwner lifecycleOwner) {
        super(context, lifecycleOwner);
    }
}
