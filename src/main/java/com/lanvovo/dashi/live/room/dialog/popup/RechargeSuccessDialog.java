/*
 * A popup that closes on any tap. It gives BaseDialog2 its layout id and a window size, and it
 * dismisses itself on a touch outside the window or on a click anywhere on its root view.
 */
package com.lanvovo.dashi.live.room.dialog.popup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.live.R;
import com.talvavan.lingjidashi.base.lib.ViewCallbacks.OnClickCallback;
import com.talvavan.lingjidashi.base.lib.view.BaseDialog2;

public class RechargeSuccessDialog extends BaseDialog2 {
    public RechargeSuccessDialog(Context context, LifecycleOwner lifecycleOwner) {
        super(context, lifecycleOwner);
        // Touches outside the window cancel the dialog. The root click listener below covers taps
        // inside it.
        setCanceledOnTouchOutside(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_room_dialog_recharge_success;
    }

    // 83% of the screen width, height wraps its content
    @Override
    protected int[] computeWindowSize(int screenWidth, int screenHeight) {
        // The cast truncates the result, so a 1080 px wide screen gives 896 px (896.4 truncated).
        final int width = (int) (0.83 * screenWidth);
        return new int[]{
                width,
                ViewGroup.LayoutParams.WRAP_CONTENT
        };
    }

    @Override
    public void onBindView(View rootView) {
        // The base binding runs before the root view gets its dismiss listener.
        super.onBindView(rootView);
        // The listener is set on the whole root view, so a tap on any part of the content closes
        // the dialog.
        rootView.setOnClickListener(new OnClickCallback() {
            @Override
            public void onViewClick(View v) {
                dismiss();
            }
        });
    }
}
