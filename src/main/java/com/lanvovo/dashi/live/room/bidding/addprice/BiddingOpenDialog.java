/*
 * Asks the host to confirm turning on bidding mode, with the begin time and first guest name in a
 * tip line. Views are looked up in onBindView, so showOpenTip must run after binding. It fills the
 * text, wires the close and confirm buttons, starts a countdown that relabels the confirm button
 * and finally enables it, then shows the dialog. Confirm dismisses, logs an event and calls the
 * inherited onConfirmListener when one is set.
 */
package com.lanvovo.dashi.live.room.bidding.addprice;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.live.LiveEventTracker;
import com.lanvovo.dashi.live.R;
import com.talvavan.lingjidashi.base.lib.ViewCallbacks;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycle;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.view.BaseDialog;

import java.util.concurrent.TimeUnit;

import io.reactivex.functions.Consumer;

public class BiddingOpenDialog extends BaseDialog {
    private TextView tipView;
    private ImageView closeView;

    public BiddingOpenDialog(@NonNull Context context, LifecycleOwner lifecycleOwner) {
        super(context, lifecycleOwner);
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_room_bidding_mode_open_layout;
    }

    @Override
    public void onBindView(View view) {
        super.onBindView(view);
        tipView = findViewById(R.id.live_room_bidding_mode_open_dialog_tip_4);
        closeView = findViewById(R.id.close);
    }

    @Override
    protected int[] getDialogSize(int screenWidth, int screenHeight) {
        // Width is 90% of the screen, e.g. 1080 px gives (int) 972.0 = 972 px; height follows
        // content.
        return new int[]{(int) (screenWidth * 0.9), ViewGroup.LayoutParams.WRAP_CONTENT};
    }

    public void showOpenTip(String beginTime, String firstGuestName) {
        tipView.setText(getContext().getString(R.string.live_room_bidding_mode_open_dialog_tip_4, beginTime, firstGuestName));
        // Captured once so the countdown consumer below can format its label.
        Context context=getContext();
        closeView.setOnClickListener(new ViewCallbacks.OnClickCallback() {
            @Override
            public void onViewClick(View v) {
                // Closing without confirming is logged as its own event before the dialog is
                // dismissed.
                LiveEventTracker.trackBiddingModeThink(getContext());
                BiddingOpenDialog.this.dismiss();
            }
        });
        confirmButton.setOnClickListener(new ViewCallbacks.OnClickCallback() {
            @Override
            public void onViewClick(View v) {
                // The dialog is dismissed before the event and the listener run, so the listener
                // sees it already closed.
                dismiss();
                LiveEventTracker.trackBiddingModeOpenConfirm(getContext());
                if (onConfirmListener != null) {
                    onConfirmListener.onConfirm();
                }
            }
        });

        // The confirm button becomes usable once the countdown reaches zero
        RxViews.countdown(0, 1, 10, TimeUnit.SECONDS)
                .compose(SchedulerUtils.io())
                .compose(RxLifecycle.bindLifecycle(getActivity()))
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer i) throws Exception {
                        // Any value at or below zero switches to the final label, enables the
                        // button and swaps its background; a positive value such as 3 only shows
                        // the waiting label formatted with 3.
                        if (i <= 0) {
                            confirmButton.setText(R.string.live_room_bidding_mode_confirm_open);
                            confirmButton.setEnabled(true);
                            confirmButton.setBackgroundResource(R.drawable.live_room_bidding_mode_confirm_btn_bg);
                        } else {
                            confirmButton.setText(context.getString(R.string.live_room_bidding_mode_confirm_open2, i));
                        }
                    }
                }, RxViews.errorConsumer());
        // Each call adds a new countdown subscription and replaces both click listeners before
        // showing.
        show();
    }
}
