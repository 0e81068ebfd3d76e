package com.lanvovo.dashi.live.room.menu.role;

import android.content.Context;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.enums.UserRoleEnum;
import com.lanvovo.dashi.live.room.operation.sheet.BaseOperationMenu;
import com.lanvovo.dashi.live.room.operation.sheet.QueueMenu;
import com.talvavan.lingjidashi.base.lib.view.bottomsheet.model.OperationModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 普通用户默认操作菜单
 */

public class RoomUserOperationMenu extends BaseOperationMenu {

    public RoomUserOperationMenu(Context context, UserRoleEnum userRole,
                                 QueueMenu queueMenu) {
        super(context, userRole, queueMenu);
    }

    /**
     * The result always holds two entries in this order: the follow-state entry, then the home
     * page. An id missing from the map adds a null entry.
     */
    @Override
    public List<OperationModel> filterOperations(LinkedHashMap<Integer, OperationModel> operationMap) {

        final List<OperationModel> models = new ArrayList<>();
        // Only one of following or follow is shown, chosen by the current follow state.
        if (getUserInfo().isFollowing()) {
            models.add(operationMap.get(R.id.live_room_following));
        } else {
            models.add(operationMap.get(R.id.live_room_follow));
        }
        models.add(operationMap.get(R.id.live_room_watch_home));
        return models;
    }
}
