package com.lanvovo.dashi.live.room.widget.bottombar;

import com.lanvovo.dashi.live.enums.UserRoleEnum;

import io.reactivex.Observable;

/**
 * The actions the bottom bar buttons trigger, each with the role of the bar that sent it.
 * BottomBarComponent answers them; RoomBottomBarContext hands them to the current bar.
 */
public interface BottomBarActions {
    void onAlbumAction(UserRoleEnum ure);

    void onMicAction(UserRoleEnum ure);

    void onUserManageAction(UserRoleEnum ure);

    void onCameraAction(UserRoleEnum ure);

    void onMicToggleAction(UserRoleEnum ure);

    /**
     * Emits true when the seat-up state was toggled.
     */
    Observable<Boolean> onSeatUpToggleAction(UserRoleEnum ure);

    void onServiceAction(UserRoleEnum ure);

    void onRecommendAction(UserRoleEnum ure);

    void onSeatUpListAction(UserRoleEnum ure);

    void onGoodsAction(UserRoleEnum ure);

    void onRotaryAction();

    void onPictureAction();

    void onPaidAction(UserRoleEnum ure);

    /**
     * Sends the typed text; emits whether it was sent.
     */
    Observable<Boolean> onSendTextAction(String text, UserRoleEnum ure);

    void onAnswerAction(UserRoleEnum ure);

    void onRefreshAction(UserRoleEnum ure);

    void onPhotoAction(UserRoleEnum roleEnum);

    void onGiftAction(UserRoleEnum roleEnum);

    void onPhotoCancelAction(UserRoleEnum roleEnum);

    void onNoopAction(UserRoleEnum roleEnum);

    void onNoopAction2(UserRoleEnum roleEnum);
}
