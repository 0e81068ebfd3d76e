/*
 * Builds the menu a teacher sees when acting on another user. buildItems first picks a nested
 * per-role menu from the target's user role, and that menu pulls a fixed set of items out of the
 * supplied map by resource id. The result is then re-indexed and passed through a pipeline of four
 * BaseMenu rules, and the order of the resulting map becomes the order of the returned list.
 * Target roles other than the four handled ones get an EmptyMenu.
 */
package com.lanvovo.dashi.live.room.user.operation.menu.factory.provider;

import android.content.Context;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.enums.LiveRoleType;
import com.lanvovo.dashi.live.enums.UserRoleEnum;
import com.lanvovo.dashi.live.room.user.operation.menu.ApiTypes;
import com.lanvovo.dashi.live.room.user.operation.menu.seat.BaseMenu;
import com.lanvovo.dashi.live.room.user.operation.menu.seat.EmptyMenu;
import com.lanvovo.dashi.live.room.user.operation.menu.seat.OperationMenu;
import com.talvavan.lingjidashi.base.lib.view.bottomsheet.model.OperationModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class TeacherMenu extends BaseMenu {
    /**
     * Copies of the constructor arguments, kept here because buildItems needs them to create the
     * nested per-role menu.
     */
    private Context context;
    private LiveRoleType targetRole;
    private ApiTypes callback;

    public TeacherMenu(Context context, LiveRoleType targetRole, ApiTypes callback) {
        super(context, targetRole, callback);
        this.context = context;
        this.targetRole = targetRole;
        this.callback = callback;
    }

    /**
     * 按目标用户角色取出菜单项，再经各规则整理后返回
     */
    @Override
    public List<OperationModel> buildItems(LinkedHashMap<Integer, OperationModel> linkedHashMap) {
        // The nested menu is chosen by the target's role, not by the teacher's.
        OperationMenu menu = createMenu(context, targetRole);
        List<OperationModel> models = menu.buildItems(linkedHashMap);
        // The pipeline is given the target role and the rules in the order Top, Seat, Mute, Kick;
        // reordering the add calls changes the order in which the pipeline receives them.
        BaseMenu.Pipeline pipeline = new BaseMenu.Pipeline(targetRole);
        pipeline.add(new BaseMenu.TopRule());
        pipeline.add(new BaseMenu.SeatRule());
        pipeline.add(new BaseMenu.MuteRule());
        pipeline.add(new BaseMenu.KickRule());
        // The sorted map is a LinkedHashMap, so values() below yields the items in the order the
        // pipeline left them.
        LinkedHashMap<Integer, OperationModel> sortedMap = pipeline.sort(toIndexedMap(models));

        return new ArrayList<>(sortedMap.values());
    }

    private OperationMenu createMenu(Context context, LiveRoleType targetRoleType) {
        // Each enum value is compared by identity, so only these four exact roles get a non-empty
        // menu.
        UserRoleEnum roleEnum = targetRoleType.getUserRole();
        if (UserRoleEnum.SEAT_QUEUE_FIRST_USER == roleEnum) {
            return new SeatQueueFirstMenu(context, targetRoleType, callback);
        } else if (UserRoleEnum.SEAT_UP_USER == roleEnum) {
            return new SeatUpMenu(context, targetRoleType, callback);
        } else if (UserRoleEnum.SEAT_QUEUE_USER == roleEnum) {
            return new SeatQueueMenu(context, targetRoleType, callback);
        } else if (UserRoleEnum.NORMAL_USER == roleEnum) {
            // A normal user gets the items for appointing a manager, muting and removing from the
            // room, with no seat actions.
            return new ManagerMenu(context, targetRoleType, callback);
        } else {
            return new EmptyMenu();
        }
    }

    /**
     * 排队首位用户菜单
     */
    private static class SeatQueueFirstMenu extends BaseMenu {
        SeatQueueFirstMenu(Context context, LiveRoleType roleType, ApiTypes apiResponse) {
            super(context, roleType, apiResponse);
        }

        @Override
        public List<OperationModel> buildItems(LinkedHashMap<Integer, OperationModel> linkedHashMap) {
            // Items are added in a fixed order; an id missing from the map adds a null element,
            // since LinkedHashMap.get returns null for absent keys.
            List<OperationModel> models = new ArrayList<>();
            models.add(linkedHashMap.get(R.id.live_room_watch_profile));
            models.add(linkedHashMap.get(R.id.live_room_invitation_seat_up));
            models.add(linkedHashMap.get(R.id.live_room_kick_out_queue));
            models.add(linkedHashMap.get(R.id.live_room_kick_out_room));
            models.add(linkedHashMap.get(R.id.live_room_cancel_setup_manager));
            return models;
        }
    }

    /**
     * 上麦用户菜单
     */
    private static class SeatUpMenu extends BaseMenu {
        SeatUpMenu(Context context, LiveRoleType roleType, ApiTypes apiResponse) {
            super(context, roleType, apiResponse);
        }

        @Override
        public List<OperationModel> buildItems(LinkedHashMap<Integer, OperationModel> linkedHashMap) {
            List<OperationModel> models = new ArrayList<>();
            // Unlike the two queue menus, a seated user gets a leave-seat item and no
            // remove-from-queue item.
            models.add(linkedHashMap.get(R.id.live_room_watch_profile));
            models.add(linkedHashMap.get(R.id.live_room_please_leave_seat));
            models.add(linkedHashMap.get(R.id.live_room_kick_out_room));
            models.add(linkedHashMap.get(R.id.live_room_cancel_setup_manager));
            return models;
        }
    }

    /**
     * 排队用户菜单
     */
    private static class SeatQueueMenu extends BaseMenu {
        SeatQueueMenu(Context context, LiveRoleType roleType, ApiTypes apiResponse) {
            super(context, roleType, apiResponse);
        }

        @Override
        public List<OperationModel> buildItems(LinkedHashMap<Integer, OperationModel> linkedHashMap) {
            List<OperationModel> models = new ArrayList<>();
            // Differs from the first-in-queue menu only by offering the jump-to-top item in place
            // of the invitation to take a seat.
            models.add(linkedHashMap.get(R.id.live_room_watch_profile));
            models.add(linkedHashMap.get(R.id.live_room_jump_top_seat));
            models.add(linkedHashMap.get(R.id.live_room_kick_out_queue));
            models.add(linkedHashMap.get(R.id.live_room_kick_out_room));
            models.add(linkedHashMap.get(R.id.live_room_cancel_setup_manager));
            return models;
        }

    }


    /**
     * 管理员和普通用户菜单
     */
    private static class ManagerMenu extends BaseMenu {
        ManagerMenu(Context context, LiveRoleType roleType, ApiTypes apiResponse) {
            super(context, roleType, apiResponse);
        }

        @Override
        public List<OperationModel> buildItems(LinkedHashMap<Integer, OperationModel> linkedHashMap) {
            List<OperationModel> models = new ArrayList<>();
            // Five items: set up and cancel manager first, then mute and unmute, then removal from
            // the room.
            models.add(linkedHashMap.get(R.id.live_room_setup_manager));
            models.add(linkedHashMap.get(R.id.live_room_cancel_setup_manager));
            models.add(linkedHashMap.get(R.id.live_room_ban_talk));
            models.add(linkedHashMap.get(R.id.live_room_cancel_ban_talk));
            models.add(linkedHashMap.get(R.id.live_room_kick_out_room));
            return models;
        }

    }
}
