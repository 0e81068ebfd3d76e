/*
 * Shows an outcome tip for the user's bidding state at full screen width: bidding success, seat
 * obtained, or removal. The state chooses the layout, and each close control present simply
 * dismisses.
 */
package com.lanvovo.dashi.live.room.bidding.addprice;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.live.LiveEventTracker;
import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.room.enums.UserBiddingStateEnum;
import com.talvavan.lingjidashi.base.lib.view.BaseDialog2;

public class BiddingTipDialog extends BaseDialog2 {
    private ImageView closeView;
    private UserBiddingStateEnum state;
    private ImageView continueGetView;

    /**
     * state and lifecycleOwner are set before createContent because getLayoutId reads state to choose
     * the layout.
     */
    public BiddingTipDialog(@NonNull Context context, LifecycleOwner lifecycleOwner, UserBiddingStateEnum state) {
        super(context);
        this.state = state;
        this.lifecycleOwner=lifecycleOwner;
        createContent();


    }

    @Override
    public int getLayoutId() {
        // Only BIDDING_SUCCESS and GET_SUCCESS have their own layouts; every other value,
        // including null, falls to the kickout layout.
        if(state== UserBiddingStateEnum.BIDDING_SUCCESS){
            return R.layout.live_room_bidding_mode_tip_bidding_success_layout;
        }else if(state== UserBiddingStateEnum.GET_SUCCESS){
            return R.layout.live_room_bidding_mode_tip_get_success_layout;
        }else{
            return R.layout.live_room_bidding_mode_tip_kickout_layout;
        }
    }

    @Override
    public void onBindView(View view) {
        super.onBindView(view);
        closeView = view.findViewById(R.id.live_tip_layout_close);
        closeView.setOnClickListener(view1 -> dismiss());
        // findViewById returns null when the inflated layout has no continue_get, so the check
        // skips the wiring in that case.
        continueGetView = view.findViewById(R.id.continue_get);
        if(continueGetView!=null){
            // The event is logged when the view is bound and present, not when it is clicked.
            LiveEventTracker.trackBiddingContinueSeat(getContext());
            continueGetView.setOnClickListener(view12 -> dismiss());
        }
    }

    @Override
    protected int[] computeWindowSize(int screenWidth, int screenHeight) {
        // Full screen width with content height.
        return new int[]{screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT};
    }
}
