package com.lanvovo.dashi.live.room.ui.dialog.confirm;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.talvavan.lingjidashi.base.lib.view.dialog.ConfirmDialog2;

/**
 * Adds nothing to ConfirmDialog2 and only exposes its constructor in this package.
 */
public class PlainConfirmDialog extends ConfirmDialog2 {

    /**
     * Instantiates a new Plain confirm dialog.
     *
     * @param context        the context
     * @param lifecycleOwner the lifecycle owner
     */
    public PlainConfirmDialog(@NonNull Context context, LifecycleOwner lifecycleOwner) {
        super(context, lifecycleOwner);
    }
}
