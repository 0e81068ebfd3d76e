/*
 * Sets up the bottom bar for the manager role. In live mode, resetBar adds a shop-cart button on
 * the left. addButtons adds share (only when the config allows it), more, and seat management
 * (live mode only) on the right. Each click passes the fixed MANAGER role to the
 * BottomBarActionListener if one is set. The input is made 40 dp narrower than the base width, and
 * bottom-bar listeners are ignored.
 */
package com.lanvovo.dashi.live.room.widget.bottombar.mapper;

import android.view.View;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.enums.UserRoleEnum;
import com.lanvovo.dashi.live.room.widget.bottombar.BottomBarActionListener;
import com.lanvovo.dashi.live.room.widget.bottombar.BottomBarListener;
import com.talvavan.lingjidashi.base.lib.data.ConfigManager;
import com.talvavan.lingjidashi.base.lib.OnClickCallback;
import com.talvavan.lingjidashi.base.lib.ViewCallbacks.OnViewClickCallback;
import com.talvavan.lingjidashi.base.lib.view.DynamicBar;

import oms.mmc.fileutil.AppShareHelper;

public class ManagerBottomBarMapper extends BaseMapper {

    private BottomBarActionListener mActionListener;

    @Override
    protected void resetBar() {
        super.resetBar();
        if (!mIsPlayback) {
            getBar().addLeftButton(R.drawable.live_room_bottom_bar_shopcart, R.id.live_room_bottom_bar_shopcart)
                    .setOnClickListener(new OnViewClickCallback() {
                        @Override
                        public void onViewClicked(View v) {
                            if (null != mActionListener) {
                                mActionListener.onShopCartClick(mRole);
                            }
                        }
                    });
        }
    }

    @Override
    protected int getInputWidth() {
        // Example: at density 3, a base width of 630 px minus 40 dp (120 px) gives 510 px.
        return super.getInputWidth() - AppShareHelper.dpToPx(getContext(), 40.0F);
    }

    /**
     * The anonymous click listeners read this field when clicked, so every action reports MANAGER.
     */
    private final UserRoleEnum mRole = UserRoleEnum.MANAGER;

    @Override
    public UserRoleEnum getRole() {
        return mRole;
    }

    /**
     * In live mode this leaves 2 or 3 right views, depending on the share setting, and
     * getInputWidth subtracts one button width for each.
     */
    @Override
    protected void addButtons(DynamicBar bar) {
        // 分享菜单控制
        if (ConfigManager.getInstance().isShareEnabled()) {
            bar.addRightButton(R.drawable.live_room_bottom_bar_share_btn, R.id.live_room_bottom_bar_share_btn)
                    .setOnClickListener(new OnClickCallback() {
                        @Override
                        public void onClicked(View v) {
                            if (null != mActionListener) {
                                mActionListener.onShareClick(mRole);
                            }
                        }
                    });
        }
        // The more button is added in every case, both live and playback.
        bar.addRightButton(R.drawable.live_room_bottom_bar_more_btn, R.id.live_room_bottom_bar_more_btn).setOnClickListener(new OnClickCallback() {
            @Override
            public void onClicked(View v) {
                if (null != mActionListener) {
                    mActionListener.onMoreClick(mRole);
                }
            }
        });
        // 回放不显示管理座位
        if (!mIsPlayback) {
            bar.addRightButton(R.drawable.live_room_bottom_bar_seat_user_manage_btn, R.id.live_room_bottom_bar_seat_user_manage_btn).setOnClickListener(new OnClickCallback() {
                @Override
                public void onClicked(View v) {
                    if (null != mActionListener) {
                        mActionListener.onSeatManageClick(mRole);
                    }
                }
            });
        }
    }


    /**
     * A null listener is accepted; each click handler checks for it and does nothing.
     */
    @Override
    public void setActionListener(BottomBarActionListener listener) {
        this.mActionListener = listener;
    }

    /**
     * Bottom-bar events are not used by this role, so the listener is dropped.
     */
    @Override
    public void setBottomBarListener(BottomBarListener listener) {
        // no implementation
    }
}
