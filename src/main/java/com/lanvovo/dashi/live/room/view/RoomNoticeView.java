/*
 * Declares show and hide calls for the room notice, extending Component.
 */
package com.lanvovo.dashi.live.room.view;

import com.lanvovo.dashi.live.room.ui.component.base.Component;

public interface RoomNoticeView extends Component {
    void showNotice();

    void hideNotice();
}
