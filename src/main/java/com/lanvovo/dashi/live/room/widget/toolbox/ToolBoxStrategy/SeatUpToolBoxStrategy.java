/*
 * Builds the tool list shown to a seat-up user, with gallery, camera and reward entries. The host
 * may arrive before or after the first populate. setHost rebinds an existing binder, and populate
 * binds whichever host is current, so either order leaves the binder holding the latest host.
 * release drops the host and the binder, so the next populate creates and registers a new binder.
 */
package com.lanvovo.dashi.live.room.widget.toolbox.ToolBoxStrategy;

import android.content.Context;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.enums.UserRoleEnum;
import com.lanvovo.dashi.live.room.enums.RoomToolTypeEnum;
import com.lanvovo.dashi.live.room.item.RoomToolViewBinder;
import com.lanvovo.dashi.live.room.model.RoomToolModel;
import com.lanvovo.dashi.live.room.widget.toolbox.ToolBoxDataModel;
import com.lanvovo.dashi.live.room.widget.toolbox.ToolBoxHost;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;

import me.drakeet.multitype.Items;

public class SeatUpToolBoxStrategy implements ToolBoxStrategy {

    private RoomToolViewBinder binder;

    private ToolBoxHost host;

    private final UserRoleEnum role = UserRoleEnum.SEAT_UP_USER;

    @Override
    public void populate(Context context, LifecycleOwner lifecycleOwner, Items items, RAdapter adapter, ToolBoxDataModel dataModel, TextView toolTextView) {
        // The binder is registered with the adapter only when it is first created. Later calls
        // just rebind it so that the current host is used.
        if(binder == null) {
            binder = new RoomToolViewBinder();
            binder.bind(role, host);
            adapter.register(RoomToolModel.class, binder);
        } else {
            binder.bind(role, host);
        }

        items.clear();
        toolTextView.setText(R.string.live_room_tool_box);

        items.add(new RoomToolModel(RoomToolTypeEnum.CHOOSE_GALLERY, dataModel));
        items.add(new RoomToolModel(RoomToolTypeEnum.TAKE_CAMERA, dataModel));
        items.add(new RoomToolModel(RoomToolTypeEnum.REWARD, dataModel));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void release() {
        host = null;
        if(binder != null) {
            binder.release();
        }
        binder = null;
    }

    @Override
    public void setHost(ToolBoxHost host) {
        this.host = host;
        if(binder != null) {
            binder.bind(role, host);
        }
    }
}
