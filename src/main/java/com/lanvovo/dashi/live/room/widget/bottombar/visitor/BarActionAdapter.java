package com.lanvovo.dashi.live.room.widget.bottombar.visitor;

import com.lanvovo.dashi.live.enums.UserRoleEnum;
import com.lanvovo.dashi.live.room.ui.component.base.RoomComponentManager;
import com.lanvovo.dashi.live.room.ui.component.impl.RoomTipComponent;
import com.lanvovo.dashi.live.room.widget.bottombar.BottomBarActions;
import com.lanvovo.dashi.live.room.widget.bottombar.BottomBarListener;

import io.reactivex.Observable;

/**
 * The bar buttons' taps turned into the room's actions: the shop cart opens the room's services, "more" the
 * tool box, the gift the gift panel, the mic button switches the mic, the invite the room's users;
 * sharing shares the room.
 */
public class BarActionAdapter implements BottomBarListener {

    private final BottomBarActions actions;

    public BarActionAdapter(BottomBarActions actions) {
        this.actions = actions;
    }

    public void onShopCartClick(UserRoleEnum role) {
        actions.onServiceAction(role);
    }

    public void onShareClick(UserRoleEnum role) {
        RoomTipComponent tip = RoomComponentManager.getInstance().getRoomTipComponent();
        if (tip != null) {
            tip.shareLive();
        }
    }

    /** The video room's share button shares the room the same way. */
    public void onVideoShareClick(UserRoleEnum role) {
        onShareClick(role);
    }

    public void onMoreClick(UserRoleEnum role) {
        actions.onMicAction(role);
    }

    public void onRecommendClick(UserRoleEnum role) {
        actions.onRecommendAction(role);
    }

    public void onInviteClick(UserRoleEnum role) {
        actions.onUserManageAction(role);
    }

    public void onRewardClick(UserRoleEnum role) {
        actions.onGiftAction(role);
    }

    /** Emits whether the switch went through. */
    public Observable<Boolean> toggleMic(UserRoleEnum role) {
        return actions.onSeatUpToggleAction(role);
    }

    public void onPictureClick(UserRoleEnum role) {
        actions.onPictureAction();
    }

    @Override
    public void showShopCart(UserRoleEnum role) {
        onShopCartClick(role);
    }

    @Override
    public void showShare(UserRoleEnum role) {
        onShareClick(role);
    }

    @Override
    public void showMore(UserRoleEnum role) {
        onMoreClick(role);
    }

    @Override
    public void showReward(UserRoleEnum role) {
        onRewardClick(role);
    }
}
