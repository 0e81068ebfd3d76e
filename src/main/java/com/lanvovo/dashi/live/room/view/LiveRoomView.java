/*
 * Declares a room view contract extending Component. It has paired show and hide calls for
 * loading, empty and content states, along with enter, leave and refresh hooks. It also binds
 * header and list views and handles dispatched EventDispatcher.Event values.
 */
package com.lanvovo.dashi.live.room.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.live.room.ui.component.base.Component;
import com.talvavan.lingjidashi.base.lib.utils.event.EventDispatcher;

public interface LiveRoomView extends Component {
    void showLoading();

    void hideLoading();

    void showEmpty();

    void hideEmpty();

    void onEnterRoom();

    void onLeaveRoom();

    void refreshRoom();

    void showRoomContent();

    void hideRoomContent();

    void bindHeader(View headerLayout);

    /**
     * Takes the list container and its RecyclerView as separate arguments.
     */
    void bindList(View listLayout, RecyclerView list);

    void onRoomEvent(EventDispatcher.Event event);
}
