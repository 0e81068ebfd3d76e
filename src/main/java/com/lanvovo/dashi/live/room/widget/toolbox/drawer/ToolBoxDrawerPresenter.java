/*
 * Fills the tool box drawer's list with tool models. The tools are chosen by whether the current
 * user is the teacher, by the presenter's live type and by whether room info is available, and the
 * adapter is refreshed afterwards. A single binder is created on the first bind and registered
 * with the adapter for RoomToolModel, and later binds reuse it. The callback may be set before or
 * after bind, because both setCallback and bind hand the stored callback to the binder. release
 * clears the callbacks but keeps the binder, so a later bind does not register again.
 */
package com.lanvovo.dashi.live.room.widget.toolbox.drawer;

import android.content.Context;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.enums.UserRoleEnum;
import com.lanvovo.dashi.live.room.RoomManager;
import com.lanvovo.dashi.live.room.enums.RoomToolTypeEnum;
import com.lanvovo.dashi.live.room.item.RoomToolViewBinder;
import com.lanvovo.dashi.live.room.model.RoomInformationModel;
import com.lanvovo.dashi.live.room.model.RoomToolModel;
import com.lanvovo.dashi.live.room.widget.toolbox.LiveTypeEnum;
import com.lanvovo.dashi.live.room.widget.toolbox.ToolBoxDataModel;
import com.lanvovo.dashi.live.room.widget.toolbox.UserRoleListener;
import com.lanvovo.dashi.livestream.model.IMRoomInfoModel;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;

import me.drakeet.multitype.Items;

public class ToolBoxDrawerPresenter implements ToolBoxDrawerContract {

    /**
     * The only role ever passed to the binder, whether or not the current user is the teacher.
     */
    private final UserRoleEnum teacherRole = UserRoleEnum.TEACHER;

    private RoomToolViewBinder binder;

    private UserRoleListener callback;

    private LiveTypeEnum liveType;

    public ToolBoxDrawerPresenter(LiveTypeEnum liveType) {
        this.liveType = liveType;
    }

    /**
     * Adds exactly one tool: DESTINY gives BA_ZI_PAI_PAN, TAROT gives TAROT, and any other value,
     * including null, gives EMOTION.
     */
    private void addLiveTypeTool(Items toolBoxItems, ToolBoxDataModel dataModel) {
        if (liveType == LiveTypeEnum.DESTINY) {
            toolBoxItems.add(new RoomToolModel(RoomToolTypeEnum.BA_ZI_PAI_PAN, dataModel));
        } else if (liveType == LiveTypeEnum.TAROT) {
            toolBoxItems.add(new RoomToolModel(RoomToolTypeEnum.TAROT, dataModel));
        } else {
            toolBoxItems.add(new RoomToolModel(RoomToolTypeEnum.EMOTION, dataModel));
        }
    }

    private void addForbidTypeTool(Items toolBoxItems, ToolBoxDataModel dataModel) {
        // The forbid-type tool is added only when both the room information and its room info are
        // non-null, and it carries the current forbid type; otherwise the entry is simply missing.
        RoomInformationModel roomInformationLiveData = RoomManager.getInstance().getDataStore().getRoomInformationLiveData();
        if (roomInformationLiveData != null) {
            IMRoomInfoModel roomInfo = roomInformationLiveData.getRoomInfo();
            if (roomInfo != null) {
                toolBoxItems.add(new RoomToolModel(RoomToolTypeEnum.SET_FORBID_TYPE, roomInfo.getForbidType(), dataModel));
            }
        }
    }

    @Override
    public void setCallback(UserRoleListener callback) {
        this.callback = callback;
        if (binder != null) {
            binder.setRoleAndCallback(teacherRole, callback);
        }
    }

    @Override
    public void bind(Context context, LifecycleOwner lifecycleOwner, Items toolBoxItems, RAdapter toolBoxAdapter, ToolBoxDataModel dataModel, TextView mTitleText) {
        // Creating and registering the binder only on the first bind keeps one binder per
        // presenter; later binds just refresh its role and callback.
        if (binder == null) {
            binder = new RoomToolViewBinder();
            binder.setRoleAndCallback(teacherRole, callback);
            toolBoxAdapter.register(RoomToolModel.class, binder);
        } else {
            binder.setRoleAndCallback(teacherRole, callback);
        }

        // Clearing first makes every bind rebuild the list, so repeated binds do not duplicate
        // entries.
        toolBoxItems.clear();
        mTitleText.setText(R.string.live_room_tool_box);
        toolBoxItems.add(new RoomToolModel(RoomToolTypeEnum.CHOOSE_GALLERY, dataModel));
        // The teacher gets gallery, mic, camera, forbid type, change camera, beautify, live-type
        // tool, reward and share, which is 9 entries or 8 without room info; everyone else gets
        // gallery, take camera, live-type tool and forbid type, which is 4 or 3.
        if (RoomManager.getInstance().isTeacher()) {
            toolBoxItems.add(new RoomToolModel(RoomToolTypeEnum.MIC, dataModel));
            toolBoxItems.add(new RoomToolModel(RoomToolTypeEnum.CAMERA, dataModel));
            addForbidTypeTool(toolBoxItems, dataModel);
            toolBoxItems.add(new RoomToolModel(RoomToolTypeEnum.CHANGE_CAMERA, dataModel));
            toolBoxItems.add(new RoomToolModel(RoomToolTypeEnum.BEAUTIFY, dataModel));
            addLiveTypeTool(toolBoxItems, dataModel);
            toolBoxItems.add(new RoomToolModel(RoomToolTypeEnum.REWARD, dataModel));
            toolBoxItems.add(new RoomToolModel(RoomToolTypeEnum.SHARE, dataModel));
        } else {
            toolBoxItems.add(new RoomToolModel(RoomToolTypeEnum.TAKE_CAMERA, dataModel));
            addLiveTypeTool(toolBoxItems, dataModel);
            addForbidTypeTool(toolBoxItems, dataModel);
        }
        // A full refresh matches the fact that the whole list was replaced.
        toolBoxAdapter.notifyDataSetChanged();
    }

    @Override
    public void release() {
        // After release, a later bind hands a null callback to the binder unless setCallback is
        // called again.
        callback = null;
        if (binder != null) {
            binder.clearClickCallback();
        }
    }
}
