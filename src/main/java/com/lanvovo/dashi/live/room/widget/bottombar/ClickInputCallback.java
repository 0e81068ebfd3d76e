package com.lanvovo.dashi.live.room.widget.bottombar;

import android.view.View;

/**
 * Called when the input box of the bottom bar is tapped, with the tapped view. RoomBottomBarContext
 * keeps it and hands it to every bar it switches to.
 */
public interface ClickInputCallback {
    void onClick(View view);
}
