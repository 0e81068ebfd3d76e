package com.lanvovo.dashi.live.room.ui.dialog.rx;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.live.room.ui.dialog.common.CommonTipDialog;

/**
 * The tip shown when the room's state keeps the user out (frozen, waiting, kicked out).
 */
public class LiveStatusDialog extends CommonTipDialog {

    public LiveStatusDialog(Context context, LifecycleOwner lifecycleOwner) {
        super(context, lifecycleOwner);
    }
}
