/*
 * Builds the seat menu that OperationMenuFactory creates for a viewer who is neither a teacher nor
 * a manager while AppConfig reports teacher mode.
 */
package com.lanvovo.dashi.live.room.ui.dialog.seatmenu;

import android.content.Context;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.enums.LiveRoleType;
import com.lanvovo.dashi.live.room.ui.dialog.seatup.SeatUpOperationDialog;
import com.lanvovo.dashi.live.room.ui.dialog.seatup.SeatUpState;
import com.talvavan.lingjidashi.base.lib.view.bottomsheet.model.OperationModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class AudienceOperationMenu extends SeatUpOperationDialog {

    AudienceOperationMenu(Context context, LiveRoleType targetUserRoleType, SeatUpState callback) {
        super(context, targetUserRoleType, callback);
    }

    @Override
    public List<OperationModel> buildOperations(LinkedHashMap<Integer, OperationModel> indexed) {
        List<OperationModel> list = new ArrayList<>();
        // Follow is offered only when the object from isManagerSide() reports not followed;
        // watch-home is always added, so the list holds one or two entries.
        if (!isManagerSide().isFollowed()) {
            list.add(indexed.get(R.id.live_room_follow));
        }
        list.add(indexed.get(R.id.live_room_watch_home));
        return list;
    }
}
