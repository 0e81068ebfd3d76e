package com.lanvovo.dashi.live.room.core.view;

import com.lanvovo.dashi.live.room.widget.bottombar.BottomBarActions;

/**
 * The bottom bar of the room: its buttons' state (reward, camera, mic, goods) and its tips.
 */
public interface BottomBarCallback {

    void updateRewardButton();

    void onNewcomerExit();

    void onNewcomerTeacherInvite();

    void onSpeakEnd();

    void onHasGoodsChanged(boolean hasGoods);

    void setCallback(BottomBarActions callback);

    void setCameraEnable(boolean isEnable);

    void refreshCamera();

    void showFreeChatTips();

    void updateMicState(boolean isEnable);

    /** The camera button follows the camera state. */
    default void updateCameraState(boolean isEnable) {
        setCameraEnable(isEnable);
    }
}
