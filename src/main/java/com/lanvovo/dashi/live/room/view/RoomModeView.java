/*
 * Declares room mode control with switch and reset actions, the current RoomModeEnum, and enabled
 * and changed flags.
 */
package com.lanvovo.dashi.live.room.view;

import com.lanvovo.dashi.live.enums.RoomModeEnum;
import com.lanvovo.dashi.live.room.ui.component.base.Component;

public interface RoomModeView extends Component {
    boolean isModeEnabled();

    void switchMode();

    void resetMode();

    RoomModeEnum getMode();

    boolean isModeChanged();
}
