package com.lanvovo.dashi.live.room.widget.bottombar;

import com.lanvovo.dashi.live.enums.UserRoleEnum;

import io.reactivex.Observable;

/**
 * Actions a bottom bar can trigger, each given the current user's role; checkFollow and
 * checkPermission return a Observable<Boolean> rather than a plain value.
 */
public interface BottomBarState {

    void showLiveStart(UserRoleEnum role);

    void showMore(UserRoleEnum role);

    void showMic(UserRoleEnum role);

    void showAlbum(UserRoleEnum role);

    void showMessage(UserRoleEnum role);

    Observable<Boolean> checkFollow(UserRoleEnum role);

    void showGift(UserRoleEnum role);

    void showLiveEnd(UserRoleEnum role);

    void showConsult(UserRoleEnum role);

    void showSendUser(UserRoleEnum role);

    void showShopCart(UserRoleEnum role);

    void resetState();

    void refreshState();

    void updateRole(UserRoleEnum role);

    Observable<Boolean> checkPermission(String userId, UserRoleEnum role);

    void showShare(UserRoleEnum role);

    void showInvite(UserRoleEnum role);

    void showFeedback(UserRoleEnum role);

    void showReward(UserRoleEnum role);

    void showPopularity(UserRoleEnum role);

    void showHelp(UserRoleEnum role);
    
}
