package com.lanvovo.dashi.live.room.widget.bottombar;

import com.lanvovo.dashi.live.enums.UserRoleEnum;

/**
 * The taps on a bottom bar's buttons, each with the bar's role.
 */
public interface BottomBarListener {

    void showShopCart(UserRoleEnum role);

    void showShare(UserRoleEnum role);

    void showMore(UserRoleEnum role);

    void showReward(UserRoleEnum role);
}
