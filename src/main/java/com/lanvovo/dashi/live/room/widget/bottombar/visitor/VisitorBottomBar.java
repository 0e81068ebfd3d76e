/*
 * Visitor-role bottom bar that adds consult, more and reward buttons plus an optional shop-cart
 * icon, each forwarding a tap to the listener field with the VISITOR role. AppConfig's master-app
 * check chooses between two sets of drawables. The first button uses a consult drawable and the
 * share id and calls showShare. The forbid-input listener passed to the constructor is applied
 * once the items have been added.
 */
package com.lanvovo.dashi.live.room.widget.bottombar.visitor;

import android.view.View;
import android.widget.ImageView;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.enums.UserRoleEnum;
import com.lanvovo.dashi.live.room.RoomManager;
import com.lanvovo.dashi.live.room.widget.InputInterceptContainer;
import com.lanvovo.dashi.live.room.widget.bottombar.BottomBarData;
import com.talvavan.lingjidashi.base.lib.login.AppConfig;
import com.talvavan.lingjidashi.base.lib.config.RemoteConfig;
import com.talvavan.lingjidashi.base.lib.listener.OnDebouncedClickListener;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.OnSingleClickListener;
import com.talvavan.lingjidashi.base.lib.view.DynamicBar;

public class VisitorBottomBar extends BaseBottomBar {

    /**
     * Kept from the constructor until addItems passes it to setForbidClickListener.
     */
    private InputInterceptContainer.OnForbidInputClickListener forbidClickListener;
    /**
     * Fixed to VISITOR; every click handler passes this value.
     */
    private final UserRoleEnum role;

    public VisitorBottomBar(InputInterceptContainer.OnForbidInputClickListener listener) {
        super();
        this.forbidClickListener = listener;
        role = UserRoleEnum.VISITOR;
    }

    private boolean isLiveVideo() {
        return RoomManager.getInstance().isVideoRoom();
    }

    /**
     * Runs the base setup first, then may add the cart icon to the extra bar.
     */
    @Override
    protected void onInitView() {
        super.onInitView();
        // The flag defaults to true, so the cart icon is added unless remote config turns it off.
        if (RemoteConfig.getInstance()
                .getBoolean("enable_live_service", true)) {
            // The master app and other apps use different cart drawables but share one view id.
            getExtraBar().addIcon(
                    AppConfig.getInstance()
                            .isMasterApp()
                            ? R.drawable.live_dashi_room_shop_car_icon
                            : R.drawable.live_room_shop_car_icon,
                    R.id.live_room_bottom_bar_shopcart).setOnClickListener(
                    new OnDebouncedClickListener() {
                        @Override
                        public void onDebouncedClick(View v) {
                            // A null listener turns the tap into a no-op; the other buttons follow
                            // the same rule.
                            if (listener != null) {
                                listener.showShopCart(
                                        role);
                            }
                        }
                    });
        }
    }

    @Override
    protected int getLayoutRes() {
        return super.getLayoutRes();
    }

    @Override
    protected void addItems(DynamicBar bar) {
        // 咨询
        int consultImg;
        // Non-master apps always get the video variant of the icon.
        if (AppConfig.getInstance().isMasterApp()) {
            consultImg = R.drawable.live_dashi_room_bottom_bar_consult;
        } else {
            isLiveVideo();
            consultImg = R.drawable.live_room_bottom_bar_consult_video;
        }
        ImageView consultView = bar.addImageItem(consultImg, R.id.live_room_bottom_bar_share_btn);
        consultView.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (listener != null) {
                    listener.showShare(role);
                }
            }
        });

        int moreIcon;
        if (AppConfig.getInstance().isMasterApp()) {
            moreIcon = R.drawable.live_dashi_room_bottom_bar_more_btn;
        } else {
            isLiveVideo();
            moreIcon = R.drawable.live_room_bottom_bar_more_btn_video;
        }
        ImageView moreView = bar.addImageItem(moreIcon, R.id.live_room_bottom_bar_more_btn);
        moreView.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (listener != null) {
                    listener.showMore(role);
                }
            }
        });

        // 送礼
        ImageView rewardView = createRewardView(bar.getBarContext());
        bar.addItem(rewardView, R.id.live_room_bottom_bar_reward_btn);
        // Unlike the other buttons, the reward button uses OnSingleClickListener rather than
        // OnDebouncedClickListener.
        rewardView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (listener != null) {
                    listener.showReward(role);
                }
            }
        });
        // Applies the listener taken in the constructor each time addItems runs.
        setForbidClickListener(forbidClickListener);
    }

    @Override
    public UserRoleEnum getRole() {
        return role;
    }

    @Override
    public void bindState(BottomBarData data) {

    }
}
