/*
 * Bottom toolbar for a viewer with the NORMAL_USER role, built on BaseBottomBar. It adds a share
 * button only when sharing is enabled in ConfigManager, then a more button and a reward action
 * view, plus a shopping-cart button outside simple mode. Each click goes to the RoomBottomBar set
 * through setBottomBar, together with the fixed role, and is dropped while that callback is null.
 * refresh re-reports the role, and setListener ignores its argument.
 */
package com.lanvovo.dashi.live.room.widget.bottombar.user;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.enums.UserRoleEnum;
import com.lanvovo.dashi.live.room.widget.bottombar.BottomBarListener;
import com.lanvovo.dashi.live.room.widget.bottombar.RoomBottomBar;
import com.talvavan.lingjidashi.base.lib.ViewCallbacks;
import com.talvavan.lingjidashi.base.lib.config.ConfigManager;
import com.talvavan.lingjidashi.base.lib.utils.DensityUtils;
import com.talvavan.lingjidashi.base.lib.view.DynamicBar;

import oms.mmc.fileutil.AppShareHelper;

public class NormalUserBottomBar extends BaseBottomBar {

    /**
     * Fixed role sent with every callback and returned by getRole.
     */
    private final UserRoleEnum role = UserRoleEnum.NORMAL_USER;

    /**
     * Null until setBottomBar runs, which is why each click handler checks it first.
     */
    private RoomBottomBar bottomBar;

    @Override
    protected void addShopCart() {
        super.addShopCart();

        if (!isSimpleMode) {
            // The bar's item params are turned into a 40dp square with no top margin.
            RelativeLayout.LayoutParams attrs = getBar().getItemLayoutParams();
            attrs.topMargin = 0;
            attrs.height = DensityUtils.dpToPx(getContext(), 40);
            attrs.width = DensityUtils.dpToPx(getContext(), 40);

            ImageButton shopcart = new ImageButton(getContext());
            shopcart.setLayoutParams(attrs);
            shopcart.setImageResource(R.drawable.live_room_bottom_bar_shopcart);

            getBar().addItemView(shopcart, R.id.live_room_bottom_bar_shopcart);

            shopcart.setOnClickListener(new ViewCallbacks.OnViewClickCallback() {
                @Override
                public void onClick(View widget) {
                    if (bottomBar != null) {
                        bottomBar.onShopCartClick(role);
                    }
                }
            });
        }
    }

    @Override
    protected int getMaxWidth() {
        // Leaves 40dp less width than the base class allows.
        return super.getMaxWidth() - AppShareHelper.dpToPx(getContext(), 40);
    }

    @Override
    public UserRoleEnum getRole() {
        return role;
    }

    /**
     * Mutates the passed params in place into a 40dp square with a 5dp right margin, and shows a
     * static reward image rather than a Lottie animation.
     */
    public LottieAnimationView createRewardButton(RelativeLayout.LayoutParams attrs) {
        LottieAnimationView rewardImageView = new LottieAnimationView(getContext());
        attrs.height = DensityUtils.dpToPx(getContext(), 40);
        attrs.width = DensityUtils.dpToPx(getContext(), 40);
        attrs.setMargins(0, 0, DensityUtils.dpToPx(getContext(), 5), 0);
        rewardImageView.setLayoutParams(attrs);
        rewardImageView.setImageResource(R.drawable.live_room_bottom_bar_reward_btn);
        return rewardImageView;
    }

    @Override
    protected void addBarButtons(DynamicBar dynamicBar) {
        //分享
        if (ConfigManager.getInstance().isShareEnabled()) {
            // The share button is absent when sharing is disabled in config, so the bar may start
            // with the more button.
            dynamicBar.addButton(R.drawable.live_room_bottom_bar_share_btn, R.id.live_room_bottom_bar_share_btn)
                    .setOnClickListener(new ViewCallbacks.OnClickCallback() {
                        @Override
                        public void onClick(View widget) {
                            if (bottomBar != null) {
                                bottomBar.onShareClick(role);
                            }
                        }
                    });
        }

        dynamicBar.addButton(R.drawable.live_room_bottom_bar_more_btn, R.id.live_room_bottom_bar_more_btn)
                .setOnClickListener(new ViewCallbacks.OnClickCallback() {
                    @Override
                    public void onClick(View widget) {
                        if (bottomBar != null) {
                            bottomBar.onMoreClick(role);
                        }
                    }
                });

        // hideExtraButtons runs after share and more are added but before the reward view, which
        // is added below.
        if (isSimpleMode) {
            hideExtraButtons();
        }

        //打赏
        ImageView rewardImageView = createRewardButton(dynamicBar.getItemLayoutParams());
        // Reward is added as an action view, not through addButton, using params from the bar's
        // getItemLayoutParams.
        dynamicBar.addActionView(rewardImageView, R.id.live_room_bottom_bar_reward_btn);
        rewardImageView.setOnClickListener(new ViewCallbacks.OnClickCallback() {
            @Override
            public void onClick(View widget) {
                if (bottomBar != null) {
                    bottomBar.onRewardClick(role);
                }
            }
        });

    }

    @Override
    public void setBottomBar(RoomBottomBar bottomBarListener) {
        this.bottomBar = bottomBarListener;
    }

    /**
     * Ignores the listener; this bar reports clicks only through the RoomBottomBar.
     */
    @Override
    public void setListener(BottomBarListener bottomBarListener) {

    }

    @Override
    public void refresh() {
        // Only re-sends the fixed role, and does nothing before setBottomBar.
        if (bottomBar != null) {
            bottomBar.onRoleChanged(role);
        }
    }

    /**
     * Builds a looping Lottie animation from the gift.json asset with images from the images asset
     * folder. It uses a 90dp square with -20dp margins on every side, so it takes 90 - 2*20 = 50dp
     * of layout space and spills 20dp past each edge. The passed params are modified in place.
     */
    public LottieAnimationView createGiftView(RelativeLayout.LayoutParams attrs) {
        LottieAnimationView view = new LottieAnimationView(getContext());
        view.setBackgroundColor(Color.TRANSPARENT);

        view.setImageAssetsFolder("images");
        view.setRepeatCount(LottieDrawable.INFINITE);
        view.setAnimation("gift.json");

        int delta = -DensityUtils.dpToPx(this.getContext(), 20);
        attrs.setMargins(delta, delta, delta, delta);
        attrs.height = DensityUtils.dpToPx(getContext(), 90);
        attrs.width = DensityUtils.dpToPx(getContext(), 90);
        view.setLayoutParams(attrs);
        return view;
    }
}
