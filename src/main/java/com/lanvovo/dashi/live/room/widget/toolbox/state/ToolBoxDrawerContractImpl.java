package com.lanvovo.dashi.live.room.widget.toolbox.state;

import android.content.Context;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.enums.LiveRoleType;
import com.lanvovo.dashi.live.enums.UserRoleEnum;
import com.lanvovo.dashi.live.room.enums.RoomToolTypeEnum;
import com.lanvovo.dashi.live.room.item.RoomToolViewBinder;
import com.lanvovo.dashi.live.room.model.RoomToolModel;
import com.lanvovo.dashi.live.room.widget.toolbox.LiveTypeEnum;
import com.lanvovo.dashi.live.room.widget.toolbox.ToolBoxDataModel;
import com.lanvovo.dashi.live.room.widget.toolbox.UserRoleListener;
import com.lanvovo.dashi.live.room.widget.toolbox.drawer.ToolBoxDrawerContract;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;

import me.drakeet.multitype.Items;

/**
 * The tool box of a viewer: a user on a seat sends pictures (gallery or camera) and gifts; a user
 * in the seat queue sends pictures for the question; anyone else has no tools.
 */
public class ToolBoxDrawerContractImpl implements ToolBoxDrawerContract {

    private RoomToolViewBinder binder;
    private UserRoleListener callback;
    private UserRoleEnum role = UserRoleEnum.NORMAL_USER;
    private boolean applying;

    /**
     * Whether the user is in the seat queue (not yet seated).
     */
    public void setCallback(boolean applying) {
        this.applying = applying;
    }

    /**
     * The user's role picks the tools; every live type has the same viewer tools.
     */
    public void bind(LiveRoleType roleType, LiveTypeEnum liveType) {
        if (roleType != null && roleType.getUserRole() != null) {
            this.role = roleType.getUserRole();
        }
    }

    @Override
    public void setCallback(UserRoleListener callback) {
        this.callback = callback;
        if (binder != null) {
            binder.setRoleAndCallback(role, callback);
        }
    }

    @Override
    public void bind(Context context, LifecycleOwner lifecycleOwner, Items toolBoxItems, RAdapter toolBoxAdapter, ToolBoxDataModel dataModel, TextView mTitleText) {
        if (binder == null) {
            binder = new RoomToolViewBinder();
            toolBoxAdapter.register(RoomToolModel.class, binder);
        }
        binder.setRoleAndCallback(role, callback);

        toolBoxItems.clear();
        mTitleText.setText(R.string.live_room_tool_box);
        boolean seated = role == UserRoleEnum.SEAT_UP_USER;
        if (seated || applying) {
            toolBoxItems.add(new RoomToolModel(RoomToolTypeEnum.CHOOSE_GALLERY, dataModel));
            toolBoxItems.add(new RoomToolModel(RoomToolTypeEnum.TAKE_CAMERA, dataModel));
        }
        if (seated) {
            toolBoxItems.add(new RoomToolModel(RoomToolTypeEnum.REWARD, dataModel));
        }
        toolBoxAdapter.notifyDataSetChanged();
    }

    @Override
    public void release() {
        callback = null;
        if (binder != null) {
            binder.clearClickCallback();
        }
    }
}
