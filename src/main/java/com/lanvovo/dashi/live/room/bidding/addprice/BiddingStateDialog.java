/*
 * Shows a notice of the bidding state, reusing the open dialog's tip view id and formatted string
 * with the begin time and first guest name. The close icon is hidden at bind time, so the confirm
 * button, which only dismisses, is the on-screen way out. showState must run after binding,
 * because it writes to views found there.
 */
package com.lanvovo.dashi.live.room.bidding.addprice;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.live.R;
import com.talvavan.lingjidashi.base.lib.ViewCallbacks;
import com.talvavan.lingjidashi.base.lib.view.BaseDialog;

public class BiddingStateDialog extends BaseDialog {
    private TextView tipView;
    private ImageView closeView;

    public BiddingStateDialog(@NonNull Context context, LifecycleOwner lifecycleOwner) {
        super(context, lifecycleOwner);
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_room_bidding_mode_state_layout;
    }

    @Override
    protected int[] getDialogSize(int screenWidth, int screenHeight) {
        // Width is 92% of the screen, e.g. 1000 px gives 920 px; height wraps content.
        return new int[]{(int) (screenWidth * 0.92), ViewGroup.LayoutParams.WRAP_CONTENT};
    }

    @Override
    public void onBindView(View view) {
        super.onBindView(view);
        tipView = findViewById(R.id.live_room_bidding_mode_open_dialog_tip_4);
        closeView = findViewById(R.id.close);
        closeView.setVisibility(View.GONE);
    }

    public void showState(String beginTime, String firstGuestName) {
        tipView.setText(getContext().getString(R.string.live_room_bidding_mode_open_dialog_tip_4, beginTime, firstGuestName));
        // The listener is replaced on every call, so repeated calls do not stack handlers.
        confirmButton.setOnClickListener(new ViewCallbacks.OnClickCallback() {
            @Override
            public void onViewClick(View v) {
                dismiss();
            }
        });
        show();
    }

}
