package com.lanvovo.dashi.live.room.ui.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.live.R;
import com.talvavan.lingjidashi.base.lib.view.BaseDialog;

/**
 * The room's help: how to listen, ask the master on a seat, and send gifts; closed with its button
 * or a tap outside.
 */
public class InfoDialog extends BaseDialog {

    public InfoDialog(@NonNull Context context, LifecycleOwner lifecycleOwner) {
        super(context, lifecycleOwner);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.live_room_dialog_info;
    }

    @Override
    public void onBindView(View view) {
        view.findViewById(R.id.confirm).setOnClickListener(v -> dismiss());
    }
}
