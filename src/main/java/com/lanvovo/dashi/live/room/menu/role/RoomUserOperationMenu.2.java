package com.lanvovo.dashi.live.room.menu.role;

import android.content.Context;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.enums.UserRoleEnum;
import com.lanvovo.dashi.live.room.operation.sheet.BaseOperationMenu;
import com.lanvovo.dashi.live.room.operation.sheet.menu.RoomSheetOperations;
import com.lanvovo.dashi.live.room.user.operation.menu.SheetOperations;
import com.lanvovo.dashi.live.room.user.dispatch.profile.operation.DefaultOperationProvider;
import com.lanvovo.dashi.live.room.user.dispatch.OperationProvider;
import com.lanvovo.dashi.live.room.user.dispatch.profile.operation.UserOperationMenu;
import com.lanvovo.dashi.live.room.user.operation.menu.provider.dispatch.BanTalkDispatch;
import com.lanvovo.dashi.live.room.user.operation.menu.provider.dispatch.FollowDispatch;
import com.lanvovo.dashi.live.room.user.operation.menu.provider.dispatch.JumpTopSeatDispatch;
import com.lanvovo.dashi.live.room.user.operation.menu.provider.dispatch.MoreDispatch;
import com.lanvovo.dashi.live.room.user.operation.menu.provider.dispatch.OperationDispatcher;
import com.lanvovo.dashi.live.room.user.operation.menu.provider.dispatch.QueueDispatch;
import com.lanvovo.dashi.live.room.user.operation.menu.provider.dispatch.WatchHomeDispatch;
import com.talvavan.lingjidashi.base.lib.view.bottomsheet.model.OperationModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 描述：房间用户操作菜单
 */
public class RoomUserOperationMenu extends BaseOperationMenu {
    /**
     * Kept so filterOperations can build the role provider from the same context, role and user
     * info that were passed to super.
     */
    private Context appContext;
    private UserRoleEnum userRole;
    private SheetOperations userInfo;

    public RoomUserOperationMenu(Context context, UserRoleEnum userRole, RoomSheetOperations userInfo) {
        super(context,userRole,userInfo);
        this.appContext = context;
        this.userRole = userRole;
        this.userInfo = userInfo;
    }


    /**
     * 按用户角色筛选操作列表，再交给分发器过滤
     * @param operationMap
     * @return  过滤后列表
     */
    @Override
    public List<OperationModel> filterOperations(LinkedHashMap<Integer, OperationModel> operationMap) {
        //按用户角色筛选操作列表
        List<OperationModel> filterMap = createForRole(appContext, userRole, userInfo).filterOperations(operationMap);

        //构造有效的渲染列表
        OperationDispatcher operationDispatcher = new OperationDispatcher(userRole);

        // The dispatcher gets the same userRole that createForRole used, so both stages judge the
        // same role. It only sees operations the role list kept.
        operationDispatcher.addDispatch(new FollowDispatch());
        operationDispatcher.addDispatch(new WatchHomeDispatch());
        operationDispatcher.addDispatch(new MoreDispatch());

        operationDispatcher.addDispatch(new QueueDispatch());
        operationDispatcher.addDispatch(new BaseOperationMenu.SeatDispatch());
        operationDispatcher.addDispatch(new BanTalkDispatch());
        operationDispatcher.addDispatch(new JumpTopSeatDispatch());


        LinkedHashMap<Integer, OperationModel> filterOperationsMap = operationDispatcher.dispatch(toOperationMap(filterMap));

        // values() of a LinkedHashMap iterates in insertion order, so the returned list follows
        // the order of the map the dispatcher returned.
        return new ArrayList<>(filterOperationsMap.values());
    }

    //按用户角色创建对应的操作列表提供者
    private OperationProvider createForRole(Context context, UserRoleEnum userRole, SheetOperations userInfo) {
        // Each role maps to one fixed menu. A role that matches no branch falls back to
        // DefaultOperationProvider, and so does a null role, since == against null never matches.
        if (UserRoleEnum.MANAGER == userRole) {
            return new RoomUserOperationMenu.NormalUserOperations(context,userRole,userInfo);
        } else if (UserRoleEnum.NORMAL_USER == userRole) {
            return new RoomUserOperationMenu.ManagerOperations(context,userRole,userInfo);
        } else if (UserRoleEnum.SEAT_UP_USER == userRole) {
            return new SeatUpUserOperations(context, userRole, userInfo);
        } else if (UserRoleEnum.SEAT_QUEUE_USER == userRole) {
            return new RoomUserOperationMenu.QueueUserOperations(context,userRole,userInfo);
        } else if (UserRoleEnum.SEAT_QUEUE_FIRST_USER == userRole) {
            return new RoomUserOperationMenu.QueueFirstUserOperations(context,userRole,userInfo);
        }
        return new DefaultOperationProvider();
    }


    /**
     * 管理员用户 MANAGER 的操作列表
     */
    private static class NormalUserOperations extends UserOperationMenu {

        NormalUserOperations(Context context, UserRoleEnum userRole, SheetOperations userInfo) {
            super(context,userRole,userInfo);
        }

        @Override
        public List<OperationModel> filterOperations(LinkedHashMap<Integer, OperationModel> operationMap) {
            // LinkedHashMap.get returns null for an id missing from operationMap, and that null is
            // still added. The list always has three entries, in the order added here rather than
            // the order of operationMap.
            List<OperationModel> filterMap = new ArrayList<>();
            filterMap.add(operationMap.get(R.id.live_room_follow));
            filterMap.add(operationMap.get(R.id.live_room_following));
            filterMap.add(operationMap.get(R.id.live_room_watch_home));
            return filterMap;
        }
    }

    /**
     * 普通用户 NORMAL_USER 的操作列表
     */
    private static class ManagerOperations extends UserOperationMenu {

        ManagerOperations(Context context, UserRoleEnum userRole, SheetOperations userInfo) {
            super(context,userRole,userInfo);
        }

        @Override
        public List<OperationModel> filterOperations(LinkedHashMap<Integer, OperationModel> operationMap) {
            // Same rule as the other role lists: a missing id adds a null. The list always has
            // seven entries, in this order.
            List<OperationModel> filterMap = new ArrayList<>();
            filterMap.add(operationMap.get(R.id.live_room_follow));
            filterMap.add(operationMap.get(R.id.live_room_following));
            filterMap.add(operationMap.get(R.id.live_room_watch_home));
            filterMap.add(operationMap.get(R.id.live_room_more));
            filterMap.add(operationMap.get(R.id.live_room_ban_talk));
            filterMap.add(operationMap.get(R.id.live_room_cancel_ban_talk));
            filterMap.add(operationMap.get(R.id.live_room_kick_out_room));
            return filterMap;
        }
    }

    /**
     * 排队用户 SEAT_QUEUE_USER 的操作列表
     */
    private static class QueueUserOperations extends UserOperationMenu {

        QueueUserOperations(Context context, UserRoleEnum userRole, SheetOperations userInfo) {
            super(context,userRole,userInfo);
        }

        @Override
        public List<OperationModel> filterOperations(LinkedHashMap<Integer, OperationModel> operationMap) {
            // A missing id adds a null. The list always has five entries. Unlike the other role
            // lists, it has no live_room_following entry.
            List<OperationModel> filterMap = new ArrayList<>();
            filterMap.add(operationMap.get(R.id.live_room_follow));
            filterMap.add(operationMap.get(R.id.live_room_watch_home));
            filterMap.add(operationMap.get(R.id.live_room_more));
            filterMap.add(operationMap.get(R.id.live_room_kick_out_queue));
            filterMap.add(operationMap.get(R.id.live_room_kick_out_room));
            return filterMap;
        }
    }

    /**
     * 队列首位用户 SEAT_QUEUE_FIRST_USER 的操作列表
     */
    private static class QueueFirstUserOperations extends UserOperationMenu {

        QueueFirstUserOperations(Context context, UserRoleEnum userRole, SheetOperations userInfo) {
            super(context,userRole,userInfo);
        }

        @Override
        public List<OperationModel> filterOperations(LinkedHashMap<Integer, OperationModel> operationMap) {
            // A missing id adds a null. The list always has seven entries. live_room_jump_top_seat
            // appears only in this role's list.
            List<OperationModel> filterMap = new ArrayList<>();
            filterMap.add(operationMap.get(R.id.live_room_follow));
            filterMap.add(operationMap.get(R.id.live_room_following));
            filterMap.add(operationMap.get(R.id.live_room_watch_home));
            filterMap.add(operationMap.get(R.id.live_room_more));
            filterMap.add(operationMap.get(R.id.live_room_jump_top_seat));
            filterMap.add(operationMap.get(R.id.live_room_kick_out_queue));
            filterMap.add(operationMap.get(R.id.live_room_kick_out_room));
            return filterMap;
        }
    }

    /**
     * 上麦用户
     */
    private static class SeatUpUserOperations extends UserOperationMenu{

        SeatUpUserOperations(Context context, UserRoleEnum userRole, SheetOperations userInfo) {
            super(context,userRole,userInfo);
        }

        @Override
        public List<OperationModel> filterOperations(LinkedHashMap<Integer, OperationModel> operationMap) {
            // A missing id adds a null. The list always has six entries.
            // live_room_please_leave_seat appears only in this role's list.
            List<OperationModel> filterMap = new ArrayList<>();
            filterMap.add(operationMap.get(R.id.live_room_follow));
            filterMap.add(operationMap.get(R.id.live_room_following));
            filterMap.add(operationMap.get(R.id.live_room_watch_home));
            filterMap.add(operationMap.get(R.id.live_room_more));
            filterMap.add(operationMap.get(R.id.live_room_please_leave_seat));
            filterMap.add(operationMap.get(R.id.live_room_kick_out_room));
            return filterMap;
        }
    }
}
