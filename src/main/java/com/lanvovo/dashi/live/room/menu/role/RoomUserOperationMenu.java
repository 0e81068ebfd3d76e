/*
 * Builds the list of actions shown in a live room's user pop-up, chosen by the viewed user's role.
 * filterOperations first hands the full operation map to a role-specific filter picked by
 * createForRole, which keeps a fixed, ordered subset of entries by resource id. That subset is
 * turned back into a map and run through a RoomUserCreator with seven dispatchers, and the values
 * of its result become the final list. The five nested menu classes keep no state of their own
 * beyond the context, role and queue callback passed in at construction.
 */
package com.lanvovo.dashi.live.room.menu.role;

import android.content.Context;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.enums.UserRoleEnum;
import com.lanvovo.dashi.live.room.operation.sheet.BaseOperationMenu;
import com.lanvovo.dashi.live.room.operation.sheet.QueueMenu;
import com.lanvovo.dashi.live.room.user.profile.operation.OperationCallback;
import com.lanvovo.dashi.live.room.user.dispatch.profile.operation.DefaultOperationProvider;
import com.lanvovo.dashi.live.room.user.profile.operation.menu.OperationFilter;
import com.lanvovo.dashi.live.room.user.dispatch.profile.operation.UserOperationMenu;
import com.lanvovo.dashi.live.room.user.dispatch.profile.operation.UserOperationMenu.AvatarDispatcher;
import com.lanvovo.dashi.live.room.user.dispatch.profile.operation.UserOperationMenu.BadgeDispatcher;
import com.lanvovo.dashi.live.room.user.dispatch.profile.operation.UserOperationMenu.DefaultDispatcher;
import com.lanvovo.dashi.live.room.user.dispatch.profile.operation.UserOperationMenu.LevelDispatcher;
import com.lanvovo.dashi.live.room.user.dispatch.profile.operation.UserOperationMenu.NameDispatcher;
import com.lanvovo.dashi.live.room.user.dispatch.profile.operation.UserOperationMenu.RoleDispatcher;
import com.lanvovo.dashi.live.room.user.dispatch.profile.operation.UserOperationMenu.RoomUserCreator;
import com.talvavan.lingjidashi.base.lib.view.bottomsheet.model.OperationModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 用户弹窗操作的集合
 */
public class RoomUserOperationMenu extends BaseOperationMenu {
    /**
     * Kept alongside the superclass copy so createForRole can pass the same role, context and
     * queue callback to the role-specific menu on every call.
     */
    private UserRoleEnum userRole;
    private QueueMenu queueMenu;
    private Context context;

    public RoomUserOperationMenu(Context context, UserRoleEnum userRole, QueueMenu queueMenu) {
        super(context, userRole, queueMenu);
        this.context = context;
        this.userRole = userRole;
        this.queueMenu = queueMenu;
    }

    /**
     * Works in two stages: the role filter decides which operations appear and in what order, then
     * the dispatchers run over that subset. For a MANAGER role, the first stage yields follow,
     * following, watch home, more, cancel setup manager and kick out room, and only those six
     * reach the dispatchers.
     */
    @Override
    public List<OperationModel> filterOperations(LinkedHashMap<Integer, OperationModel> operations) {
        List<OperationModel> models = createForRole(context, userRole)
                .filterOperations(operations);
        // The creator is rebuilt on every call, so its dispatchers carry nothing from one call to
        // the next. They are registered in the sequence below, with DefaultDispatcher last.
        RoomUserCreator provider = new RoomUserCreator(userRole);
        provider.addDispatcher(new NameDispatcher());
        provider.addDispatcher(new AvatarDispatcher());
        provider.addDispatcher(new RoleDispatcher());
        provider.addDispatcher(new LevelDispatcher());
        provider.addDispatcher(new OperationDispatcher());
        provider.addDispatcher(new BadgeDispatcher());
        provider.addDispatcher(new DefaultDispatcher());

        // Copies the values of the map returned by applyFilters into a new list, so adding to or
        // removing from the returned list leaves that map unchanged.
        ArrayList<OperationModel> menuModels = new ArrayList<>(provider.applyFilters(toOperationMap(models))
                .values());
        return menuModels;
    }

    /**
     * Compares the role against five values in turn. Any other role, including null, falls through
     * to DefaultOperationProvider. The queue callback handed on comes from the field, not from a
     * parameter.
     */
    private OperationFilter createForRole(Context context, UserRoleEnum userRole) {
        if (UserRoleEnum.SEAT_UP_USER == userRole) {
            return new SeatUpUserMenu(context, userRole, queueMenu);
        } else if (UserRoleEnum.SEAT_QUEUE_FIRST_USER == userRole) {
            return new QueueFirstUserMenu(context, userRole, queueMenu);
            // 排队
        } else if (UserRoleEnum.SEAT_QUEUE_USER == userRole) {
            return new QueueUserMenu(context, userRole, queueMenu);
        }
        // 普通用户
        else if (UserRoleEnum.NORMAL_USER == userRole) {
            return new NormalUserMenu(context, userRole, queueMenu);
            // 房间管理员
        } else if (UserRoleEnum.MANAGER == userRole) {
            return new ManagerUserMenu(context, userRole, queueMenu);
        }
        return new DefaultOperationProvider();
    }

    /**
     * Entries for a room manager. Unlike NormalUserMenu, it offers cancelling manager status
     * instead of setting it and has no ban-talk entries, six ids in all.
     */
    private static class ManagerUserMenu extends UserOperationMenu {

        ManagerUserMenu(Context context, UserRoleEnum userRole, OperationCallback queueMenu) {
            super(context, userRole, queueMenu);
        }

        @Override
        public List<OperationModel> filterOperations(LinkedHashMap<Integer, OperationModel> operations) {
            // The order of these adds is the order of the returned list, which the outer
            // filterOperations then converts back to a map.
            List<OperationModel> models = new ArrayList<>();
            models.add(operations.get(R.id.live_room_follow));
            models.add(operations.get(R.id.live_room_following));
            models.add(operations.get(R.id.live_room_watch_home));
            models.add(operations.get(R.id.live_room_more));
            models.add(operations.get(R.id.live_room_cancel_setup_manager));
            models.add(operations.get(R.id.live_room_kick_out_room));
            return models;
        }

    }

    /**
     * Entries for an ordinary user: eight ids, with the ban-talk and cancel-ban-talk entries both
     * included side by side.
     */
    private static class NormalUserMenu extends UserOperationMenu {

        NormalUserMenu(Context context, UserRoleEnum userRole, OperationCallback queueMenu) {
            super(context, userRole, queueMenu);
        }

        @Override
        public List<OperationModel> filterOperations(LinkedHashMap<Integer, OperationModel> operations) {
            List<OperationModel> models = new ArrayList<>();
            models.add(operations.get(R.id.live_room_follow));
            models.add(operations.get(R.id.live_room_following));
            models.add(operations.get(R.id.live_room_watch_home));
            models.add(operations.get(R.id.live_room_more));
            models.add(operations.get(R.id.live_room_setup_manager));
            models.add(operations.get(R.id.live_room_ban_talk));
            models.add(operations.get(R.id.live_room_cancel_ban_talk));
            models.add(operations.get(R.id.live_room_kick_out_room));
            return models;
        }

    }

    /**
     * Entries for the first user in the queue. The third slot depends on the
     * isManager().isSeatUp() check below.
     */
    private static class QueueFirstUserMenu extends UserOperationMenu {
        QueueFirstUserMenu(Context context, UserRoleEnum userRole, OperationCallback queueMenu) {
            super(context, userRole, queueMenu);
        }

        @Override
        public List<OperationModel> filterOperations(LinkedHashMap<Integer, OperationModel> operations) {
            List<OperationModel> models = new ArrayList<>();
            models.add(operations.get(R.id.live_room_follow));
            models.add(operations.get(R.id.live_room_following));
            // When isManager().isSeatUp() is true, the third entry is watch home; otherwise it is
            // the seat-up invitation. Either way the list holds six entries.
            if (isManager().isSeatUp()) {
                models.add(operations.get(R.id.live_room_watch_home));
            } else {
                models.add(operations.get(R.id.live_room_invitation_seat_up));
            }
            models.add(operations.get(R.id.live_room_more));//展示更多这个按钮
            models.add(operations.get(R.id.live_room_kick_out_queue));
            models.add(operations.get(R.id.live_room_kick_out_room));
            return models;
        }
    }

    /**
     * Entries for a queued user who is not at the head: jump to top seat and kick out of queue sit
     * beside the common follow, home and more entries, seven ids in all.
     */
    private static class QueueUserMenu extends UserOperationMenu {
        QueueUserMenu(Context context, UserRoleEnum userRole, OperationCallback queueMenu) {
            super(context, userRole, queueMenu);
        }

        @Override
        public List<OperationModel> filterOperations(LinkedHashMap<Integer, OperationModel> operations) {
            List<OperationModel> models = new ArrayList<>();
            models.add(operations.get(R.id.live_room_follow));
            models.add(operations.get(R.id.live_room_following));
            models.add(operations.get(R.id.live_room_watch_home));
            models.add(operations.get(R.id.live_room_more));
            models.add(operations.get(R.id.live_room_jump_top_seat));
            models.add(operations.get(R.id.live_room_kick_out_queue));
            models.add(operations.get(R.id.live_room_kick_out_room));
            return models;
        }

    }

    /**
     * Entries for a user on a seat: microphone on and off replace watch home, and asking the user
     * to leave the seat comes before kick out of room.
     */
    private static class SeatUpUserMenu extends UserOperationMenu {
        public SeatUpUserMenu(Context context, UserRoleEnum userRole, OperationCallback queueMenu) {
            super(context, userRole, queueMenu);
        }

        @Override
        public List<OperationModel> filterOperations(LinkedHashMap<Integer, OperationModel> operations) {
            List<OperationModel> models = new ArrayList<>();
            models.add(operations.get(R.id.live_room_follow));
            models.add(operations.get(R.id.live_room_following));
            models.add(operations.get(R.id.live_room_enable_mic));
            models.add(operations.get(R.id.live_room_disable_mic));
            models.add(operations.get(R.id.live_room_more));
            models.add(operations.get(R.id.live_room_please_leave_seat));
            models.add(operations.get(R.id.live_room_kick_out_room));
            return models;
        }


    }
}
