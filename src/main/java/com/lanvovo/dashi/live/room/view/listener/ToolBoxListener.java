package com.lanvovo.dashi.live.room.view.listener;

import com.lanvovo.dashi.live.enums.LiveRoleType;
import com.lanvovo.dashi.live.enums.RoomModeEnum;
import com.lanvovo.dashi.live.room.model.RoomInformationModel;
import com.lanvovo.dashi.live.room.widget.toolbox.RoomToolBoxDrawer;
import com.lanvovo.dashi.live.room.widget.toolbox.UserRoleListener;

/**
 * Tool box of the live room: room mode, mic and camera state and the drawer.
 */
public interface ToolBoxListener {
    void setDrawerToggleCallback(RoomToolBoxDrawer.ToggleCallback toggleCallback);
    void onRoomModeChanged(RoomModeEnum roomModeEnum);
    void onUserIdChanged(Long restoreTime);
    void onRoomStatusChanged(LiveRoleType roleType);
    void setClickToolCallback(UserRoleListener clickToolCallback);
    void onCameraTypeChanged(String cameraType);
    void onMicTypeChanged(String micType);
    void onTimeUpdate(Long restoreTime);
    void onRoomInfoUpdate(RoomInformationModel roomInfo);
    void onToggleDrawer();

    /*
     * The bottom bar's calls to the tool box, under the names it uses.
     */

    /** The bar's tools button opens or closes the drawer. */
    default void onToolsClick() {
        onToggleDrawer();
    }

    /** The camera is now "on" or "off". */
    default void reportCameraState(String cameraType) {
        onCameraTypeChanged(cameraType);
    }

    /** The mic is now "on" or "off". */
    default void reportMicState(String micType) {
        onMicTypeChanged(micType);
    }
}
