/*
 * Shows a small tip that bidding has begun, using a fixed layout and a window sized to its
 * content; touching outside the dialog closes it.
 */
package com.lanvovo.dashi.live.room.bidding.addprice;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.live.R;
import com.talvavan.lingjidashi.base.lib.view.BaseDialog2;

public class BiddingBeginTipDialog extends BaseDialog2 {
    public BiddingBeginTipDialog(@NonNull Context context, LifecycleOwner lifecycleOwner) {
        super(context, lifecycleOwner);
        setCanceledOnTouchOutside(true);
    }


    @Override
    public int getLayoutId() {
        return R.layout.live_room_bidding_mode_tip_bidding_begin_layout;
    }

    @Override
    protected int[] computeWindowSize(int screenWidth, int screenHeight) {
        // Both dimensions wrap content, so the layout's own size decides the window size.
        return new int[]{ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT};
    }

}
