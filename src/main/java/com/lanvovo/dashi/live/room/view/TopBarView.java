package com.lanvovo.dashi.live.room.view;

import com.lanvovo.dashi.live.room.widget.infoview.RoomInfoAreaView;

/**
 * The room's top bar: the host's info area (mic state, follow, user info) through the room's
 * life.
 */
public interface TopBarView {

    void release();

    void onHidden();

    void onSpeakStateChanged(Boolean isFollow);

    void refreshUserInfo();

    void setCallback(RoomInfoAreaView.ClickCallback clickCallback);

    void onMicStateChanged(boolean isMicOn, boolean isClosed, boolean isReconnect);

    void onRoomStart();

    void onStart();
}
