/*
 * Shows the lucky bag amount in a dialog whose binding comes from onBindView, closing on a tap on
 * its view or outside it.
 */
package com.lanvovo.dashi.live.room.pb;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.databinding.LiveRoomPbDialogBinding;
import com.talvavan.lingjidashi.base.lib.view.BaseDialog;

/**
 * The lucky bag was picked: how much it held. A tap anywhere closes it.
 */
public class PbReceiveDialog extends BaseDialog {

    private LiveRoomPbDialogBinding binding;

    public PbReceiveDialog(@NonNull Context context, LifecycleOwner lifecycleOwner, String number) {
        super(context, lifecycleOwner);
        // Works only if the base constructor has already called onBindView; binding has no field
        // initializer, so that value is not reset after super returns.
        binding.liveRoomPbCount.setText(context.getString(R.string.live_room_pb_got_count, number));
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.live_room_pb_dialog;
    }

    @Override
    public void onBindView(View view) {
        binding = LiveRoomPbDialogBinding.bind(view);
        view.setOnClickListener(v -> dismiss());
    }
}
