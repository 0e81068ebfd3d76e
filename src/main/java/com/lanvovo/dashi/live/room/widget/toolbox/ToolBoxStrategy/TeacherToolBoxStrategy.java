/*
 * Builds the tool list shown to a teacher, with gallery and camera entries and a bidding-mode
 * entry that carries the room mode fixed at construction. The binder follows the same life cycle
 * as in the seat-up strategy: populate creates and registers it once and otherwise rebinds it,
 * setHost rebinds only an existing binder, and release clears both so that a later populate starts
 * over.
 */
package com.lanvovo.dashi.live.room.widget.toolbox.ToolBoxStrategy;

import android.content.Context;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.enums.RoomModeEnum;
import com.lanvovo.dashi.live.enums.UserRoleEnum;
import com.lanvovo.dashi.live.room.enums.RoomToolTypeEnum;
import com.lanvovo.dashi.live.room.item.RoomToolViewBinder;
import com.lanvovo.dashi.live.room.model.RoomToolModel;
import com.lanvovo.dashi.live.room.widget.toolbox.ToolBoxDataModel;
import com.lanvovo.dashi.live.room.widget.toolbox.ToolBoxHost;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;

import me.drakeet.multitype.Items;

public class TeacherToolBoxStrategy implements ToolBoxStrategy {

    private RoomToolViewBinder binder;

    private ToolBoxHost host;

    private final RoomModeEnum mode;

    private final UserRoleEnum role = UserRoleEnum.TEACHER;

    public TeacherToolBoxStrategy(RoomModeEnum mode) {
        this.mode = mode;
    }

    @Override
    public void populate(Context context, LifecycleOwner lifecycleOwner, Items items, RAdapter adapter, ToolBoxDataModel dataModel, TextView toolTextView) {
        if(binder == null) {
            binder = new RoomToolViewBinder();
            binder.bind(role, host);
            adapter.register(RoomToolModel.class, binder);
        } else {
            binder.bind(role, host);
        }

        // The shared items list is cleared first so entries from an earlier populate are not kept
        // when the adapter is refreshed.
        items.clear();
        toolTextView.setText(R.string.live_room_tool_box);

        items.add(new RoomToolModel(RoomToolTypeEnum.CHOOSE_GALLERY, dataModel));
        items.add(new RoomToolModel(RoomToolTypeEnum.TAKE_CAMERA, dataModel));
        // Unlike the other two entries, this one also receives the mode passed to the constructor.
        items.add(new RoomToolModel(RoomToolTypeEnum.BIDDING_MODE, mode, dataModel));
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
