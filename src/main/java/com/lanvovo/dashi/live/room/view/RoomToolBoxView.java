/*
 * Declares the toolbox as a Component, with a show call, a setter for one
 * RoomToolBoxDrawer.ToolBoxItem, and registration of a ToolBoxListener, and no hide call in this
 * contract.
 */
package com.lanvovo.dashi.live.room.view;

import com.lanvovo.dashi.live.room.ui.component.base.Component;
import com.lanvovo.dashi.live.room.widget.toolbox.RoomToolBoxDrawer;
import com.lanvovo.dashi.live.room.widget.toolbox.ToolBoxListener;

public interface RoomToolBoxView extends Component {
    void showToolBox();

    void setToolBoxItem(RoomToolBoxDrawer.ToolBoxItem toolBoxItem);

    void setToolBoxListener(ToolBoxListener toolBoxListener);
}
