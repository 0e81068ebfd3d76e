package com.lanvovo.dashi.live.room.widget.bottombar.visitor;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.enums.UserRoleEnum;
import com.talvavan.lingjidashi.base.lib.view.DynamicBar;

/**
 * The bar of a listener in the room (and of a user in the seat queue): the input box, the shop
 * cart, share, "more" (the tool box) and the gift button.
 */
public class VisitorBottomBarButtons extends BaseBottomBar {

    private UserRoleEnum role = UserRoleEnum.NORMAL_USER;

    /** The buttons are those of this role. */
    public void addButtons(UserRoleEnum role) {
        if (role != null) {
            this.role = role;
        }
    }

    @Override
    protected void addShopCartButton() {
        addActionButton(getDynamicBar(), R.drawable.live_room_bottom_bar_shopcart, R.id.live_room_bottom_bar_shopcart, v -> {
            if (bottomBarState != null) {
                bottomBarState.onShopCartClick(role);
            }
        });
    }

    @Override
    protected void addButtons(DynamicBar dynamicBar) {
        addActionButton(dynamicBar, R.drawable.live_room_bottom_bar_share_btn, R.id.live_room_bottom_bar_share_btn, v -> {
            if (bottomBarState != null) {
                bottomBarState.onShareClick(role);
            }
        });
        addActionButton(dynamicBar, R.drawable.live_room_bottom_bar_more_btn, R.id.live_room_bottom_bar_more_btn, v -> {
            if (bottomBarState != null) {
                bottomBarState.onMoreClick(role);
            }
        });
        addRewardButton(dynamicBar, role);
    }

    @Override
    public UserRoleEnum getRole() {
        return role;
    }
}
