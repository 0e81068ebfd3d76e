/*
 * Builds the teacher's bottom bar in a live room, choosing its layout by asking the RoomManager
 * singleton on each call whether the room is a video room. init adds a shop cart item, refreshes
 * the DynamicBar, adds the role's buttons and then calls afterInit. Every click handler forwards
 * to bottomBarState with the fixed TEACHER role and does nothing while bottomBarState is null. The
 * same room check sizes the input bar: video rooms widen the base width, other rooms force it to
 * 0. onDataChanged later mirrors the microphone state onto the mic button, which only exists
 * outside video rooms.
 */
package com.lanvovo.dashi.live.room.widget.bottombar.visitor;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.LiveRoomStats;
import com.lanvovo.dashi.live.enums.UserRoleEnum;
import com.lanvovo.dashi.live.room.RoomManager;
import com.lanvovo.dashi.live.room.widget.bottombar.BottomBarData;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.FragmentClickListener;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.LoginClickListener;
import com.talvavan.lingjidashi.base.lib.httpcallback.ApiTypes;
import com.talvavan.lingjidashi.base.lib.utils.DensityUtils;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.view.DynamicBar;

import io.reactivex.functions.Consumer;
import oms.mmc.util.SizeUtils;

/**
 * 老师输入栏
 */
public class TeacherBottomBar extends BaseBottomBar {
    /**
     * Fixed role passed to every bottomBarState callback and returned by getRole.
     */
    private final UserRoleEnum role = UserRoleEnum.TEACHER;
    /**
     * Assigned only in the non-video branch of addButtons, so it stays null in video rooms and
     * before init.
     */
    private ImageButton micButton;

    /**
     * Narrows the bar's image buttons to 44dp on small screens and 46dp otherwise; it runs before
     * any addButton call in the non-video branch.
     */
    private void adjustButtonWidths() {
        if (isSmallScreen()) {
            getDynamicBar().setImageButtonWidth(DensityUtils.dp2px(getContext(), 44f));
        } else {
            getDynamicBar().setImageButtonWidth(DensityUtils.dp2px(getContext(), 46f));
        }
    }

    private boolean isVideoRoom() {
        return RoomManager.getInstance().isVideoRoom();
    }

    @Override
    protected void addShopCartButton() {
        super.addShopCartButton();
        // A 36dp square with zero top margin, so the cart icon is smaller than the regular image
        // buttons.
        RelativeLayout.LayoutParams lp = getDynamicBar().getItemLayoutParams();
        lp.topMargin = 0;
        lp.height = DensityUtils.dp2px(getContext(), 36f);
        lp.width = DensityUtils.dp2px(getContext(), 36f);
        ImageView imageView = new ImageView(getContext());
        imageView.setLayoutParams(lp);
        // The icon depends on which app build ApiTypes reports.
        imageView.setImageResource(ApiTypes.getInstance().isDashiApp() ? R.drawable.live_dashi_room_shop_car_icon : R.drawable.live_room_shop_car_icon);
        getDynamicBar().addItem(imageView, R.id.live_room_bottom_bar_shopcart);

        // Logs the stats event before forwarding, so the log is written even when bottomBarState
        // is null.
        imageView.setOnClickListener(new FragmentClickListener() {
            @Override
            public void onFragmentClick(View v) {
                LiveRoomStats.logBottomChatShow();
                if (null != bottomBarState) {
                    bottomBarState.onShopCartClick(role);
                }
            }
        });

        // The cart item is always added so its id exists in the bar, but it is only visible on
        // small screens.
        if (!isSmallScreen()) {
            imageView.setVisibility(View.GONE);
        }
    }


    /**
     * Defined purely as the inverse of isVideoRoom.
     */
    @Override
    protected boolean isNormalRoom() {
        return !isVideoRoom();
    }

    /**
     * Video rooms add a fixed extra width to the base value: with a base of 200px on a 2x density
     * screen, a small screen gives 200 + 30 = 230px and a larger one 200 + 110 = 310px; normal
     * rooms return the base unchanged.
     */
    @Override
    protected int getInputBarWidth() {
        if (isVideoRoom()) {
            if (isSmallScreen()) {
                return super.getInputBarWidth() + SizeUtils.dip2px(getContext(), 15f);
            } else {
                return super.getInputBarWidth() + SizeUtils.dip2px(getContext(), 55f);
            }
        } else {
            return super.getInputBarWidth();
        }
    }

    /**
     * Outside video rooms the requested width is ignored and 0 is passed on instead.
     */
    @Override
    protected void setInputBarWidth(int width) {
        if (!isVideoRoom()) {
            super.setInputBarWidth(0);
        } else {
            super.setInputBarWidth(width);
        }
    }

    /**
     * Order matters: the cart item is added before refresh and the role buttons after it, and
     * afterInit runs only once all buttons exist; super.init is not called.
     */
    @Override
    public void init() {
        addShopCartButton();
        getDynamicBar().refresh();
        addButtons(getDynamicBar());
        afterInit();
    }

    /**
     * Video rooms get four buttons (share, more, recommend, invite), other rooms get six (share,
     * more, recommend, reward, mic, invite); both branches reuse the same share, more, recommend
     * and invite ids so callers can find them by id in either layout.
     */
    @Override
    protected void addButtons(DynamicBar dynamicBar) {
        if (isVideoRoom()) {
            // In video rooms share goes to onVideoShareClick and logs no stats event, unlike the
            // normal-room share button.
            dynamicBar.addButton(R.drawable.live_room_bottom_bar_consult_video, R.id.live_room_bottom_bar_share_btn)
                    .setOnClickListener(new LoginClickListener() {
                        @Override
                        public void onLoginClick(View v) {
                            if (null != bottomBarState) {
                                bottomBarState.onVideoShareClick(role);
                            }
                        }
                    });
            dynamicBar.addButton(R.drawable.live_room_bottom_bar_more_btn_video, R.id.live_room_bottom_bar_more_btn)
                    .setOnClickListener(new LoginClickListener() {
                        @Override
                        public void onLoginClick(View v) {
                            if (null != bottomBarState) {
                                bottomBarState.onMoreClick(role);
                            }
                        }
                    });
            dynamicBar.addButton(R.drawable.live_room_bottom_bar_recommend_server_btn_video, R.id.live_room_bottom_bar_recommend_server_btn)
                    .setOnClickListener(new LoginClickListener() {
                        @Override
                        public void onLoginClick(View v) {
                            if (null != bottomBarState) {
                                bottomBarState.onRecommendClick(role);
                            }
                        }
                    });
            dynamicBar.addButton(R.drawable.live_room_bottom_bar_invite_btn_video, R.id.live_room_bottom_bar_invite_btn)
                    .setOnClickListener(new LoginClickListener() {
                        @Override
                        public void onLoginClick(View v) {
                            if (null != bottomBarState) {
                                bottomBarState.onInviteClick(role);
                            }
                        }
                    });
        } else {
            // Button width is adjusted only in this branch, so video rooms keep the bar's default
            // width.
            adjustButtonWidths();
            dynamicBar.addButton(R.drawable.live_room_bottom_bar_share_btn, R.id.live_room_bottom_bar_share_btn)
                    .setOnClickListener(new LoginClickListener() {
                        @Override
                        public void onLoginClick(View v) {
                            // Logs before the null check, so the teacher share click is counted
                            // even without a bottomBarState.
                            LiveRoomStats.logTeacherShareClick(getContext());
                            if (null != bottomBarState) {
                                bottomBarState.onShareClick(role);
                            }
                        }
                    });
            dynamicBar.addButton(R.drawable.live_room_bottom_bar_more_btn, R.id.live_room_bottom_bar_more_btn)
                    .setOnClickListener(new LoginClickListener() {
                        @Override
                        public void onLoginClick(View v) {
                            if (null != bottomBarState) {
                                bottomBarState.onMoreClick(role);
                            }
                        }
                    });
            dynamicBar.addButton(R.drawable.live_room_bottom_bar_recommend_server_btn, R.id.live_room_bottom_bar_recommend_server_btn)
                    .setOnClickListener(new LoginClickListener() {
                        @Override
                        public void onLoginClick(View v) {
                            if (null != bottomBarState) {
                                bottomBarState.onRecommendClick(role);
                            }
                        }
                    });
            dynamicBar.addButton(R.drawable.live_room_bottom_bar_reward_btn2, R.id.live_room_bottom_bar_reward_btn)
                    .setOnClickListener(new LoginClickListener() {
                        @Override
                        public void onLoginClick(View v) {
                            if (null != bottomBarState) {
                                bottomBarState.onRewardClick(role);
                            }
                        }
                    });
            // Kept in a field, unlike the other buttons, so onDataChanged can later update its
            // selected state.
            micButton = dynamicBar.addButton(R.drawable.live_room_bottom_bar_enable_mic_btn_selector, R.id.live_room_bottom_bar_enable_mic_btn);
            micButton.setOnClickListener(new LoginClickListener() {
                @Override
                public void onLoginClick(View v) {
                    if (null != bottomBarState) {
                        // toggleMic returns an Rx stream of Boolean whose subscription is scoped
                        // to getLifecycleOwner() through AutoDisposeUtils; the emitted value
                        // reports whether the toggle succeeded.
                        bottomBarState
                                .toggleMic(role)
                                .as(AutoDisposeUtils.autoDispose(getLifecycleOwner()))
                                .subscribe(new Consumer<Boolean>() {
                                    @Override
                                    public void accept(Boolean isToggleSuccess) throws Exception {
                                        // The text reads "toggle microphone: success" or "failure"
                                        // depending on the emitted result.
                                        String message = "切换麦克风开关: " +
                                                (isToggleSuccess ? "成功" : "失败");
                                    }
                                });
                    }
                }
            });
            dynamicBar.addButton(R.drawable.live_room_bottom_bar_invite_btn, R.id.live_room_bottom_bar_invite_btn)
                    .setOnClickListener(new LoginClickListener() {
                        @Override
                        public void onLoginClick(View v) {
                            if (null != bottomBarState) {
                                bottomBarState.onInviteClick(role);
                            }
                        }
                    });
        }

    }

    /**
     * Always TEACHER, the same value passed to the click callbacks.
     */
    @Override
    public UserRoleEnum getRole() {
        return role;
    }

    @Override
    public void onDataChanged(BottomBarData data) {
        // Reads the state from the incoming data rather than from the button, so the button
        // follows the room's reported mic state even after a failed toggle.
        boolean isOn = data.isMicOn();
        // Needed because video rooms never create the mic button and data may arrive before init.
        if (null != micButton) {
            micButton.setSelected(isOn);
        }
    }
}
