/*
 * Builds the seat menu that OperationMenuFactory creates for a teacher viewer. It first picks a
 * base list of operations by the target's seat role, then passes it through a chain of filter
 * steps. Four nested menus each list candidate entries by resource id: one for an on-seat user,
 * one for the first queued user, one for another queued user and one for a normal user.
 * buildOperations asks createRoleMenu for the role-specific list and converts it with
 * createRoleMenuList. It then runs the result through an OperationFilter built for the same
 * target, applying steps one to six in order.
 */
package com.lanvovo.dashi.live.room.ui.dialog.seatmenu;

import android.content.Context;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.enums.LiveRoleType;
import com.lanvovo.dashi.live.enums.UserRoleEnum;
import com.lanvovo.dashi.live.room.RoomManager;
import com.lanvovo.dashi.live.room.ui.dialog.seatup.SeatUpOperationDialog;
import com.lanvovo.dashi.live.room.ui.dialog.seatup.SeatUpState;
import com.lanvovo.dashi.live.room.user.operation.menu.MenuCallback;
import com.lanvovo.dashi.live.room.user.operation.menu.seat.BaseSeatOperationMenu;
import com.lanvovo.dashi.live.room.user.operation.menu.seat.EmptyOperationMenu;
import com.lanvovo.dashi.live.room.user.operation.menu.seat.UserOperationMenu;
import com.talvavan.lingjidashi.base.lib.view.bottomsheet.model.OperationModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class RoomUserMenuFactory extends SeatUpOperationDialog {

    /**
     * The constructor arguments are kept here so that createRoleMenu and buildOperations can reach
     * them. The nested menus are static and receive these values as parameters instead.
     */
    private Context context;
    private LiveRoleType targetUserRoleEnum;
    private SeatUpState callback;

    public RoomUserMenuFactory(Context context, LiveRoleType targetUserRoleEnum, SeatUpState callback) {
        super(context, targetUserRoleEnum, callback);
        this.context = context;
        this.targetUserRoleEnum = targetUserRoleEnum;
        this.callback = callback;
    }

    /**
     * Menu for a normal user. It lists paired entries such as follow and following, and ban and
     * unban, as candidates for the filter steps that buildOperations runs afterwards.
     */
    private static class ManagerOperationMenu extends BaseSeatOperationMenu {

        ManagerOperationMenu(Context context, LiveRoleType targetUserRoleType, MenuCallback callback) {
            super(context, targetUserRoleType, callback);
        }

        @Override
        public List<OperationModel> buildOperations(LinkedHashMap<Integer, OperationModel> indexed) {
            List<OperationModel> list = new ArrayList<>();
            list.add(indexed.get(R.id.live_room_follow));
            list.add(indexed.get(R.id.live_room_following));
            list.add(indexed.get(R.id.live_room_watch_home));
            list.add(indexed.get(R.id.live_room_more));
            // Both manager-setup entries are skipped when the isManagerSide() result reports a
            // manager. The list then has seven entries instead of nine.
            if (!isManagerSide().isManager()) {
                list.add(indexed.get(R.id.live_room_setup_manager));
                list.add(indexed.get(R.id.live_room_cancel_setup_manager));
            }
            list.add(indexed.get(R.id.live_room_ban_talk));
            list.add(indexed.get(R.id.live_room_cancel_ban_talk));
            list.add(indexed.get(R.id.live_room_kick_out_room));
            return list;
        }
    }

    /**
     * Menu for a queued user who is not first. It adds jump-to-top-seat and kick-out-of-queue, and
     * lists cancel-manager but not set-manager.
     */
    private static class QueueOperationMenu extends BaseSeatOperationMenu {

        QueueOperationMenu(Context context, LiveRoleType targetUserRoleType, MenuCallback callback) {
            super(context, targetUserRoleType, callback);
        }

        @Override
        public List<OperationModel> buildOperations(LinkedHashMap<Integer, OperationModel> indexed) {
            List<OperationModel> list = new ArrayList<>();
            list.add(indexed.get(R.id.live_room_follow));
            list.add(indexed.get(R.id.live_room_following));
            list.add(indexed.get(R.id.live_room_watch_home));
            list.add(indexed.get(R.id.live_room_more));
            list.add(indexed.get(R.id.live_room_jump_top_seat));
            list.add(indexed.get(R.id.live_room_kick_out_queue));
            list.add(indexed.get(R.id.live_room_kick_out_room));
            list.add(indexed.get(R.id.live_room_cancel_setup_manager));
            return list;
        }
    }

    /**
     * Menu for the first user in the queue. It offers the invitation to take a seat where the
     * queue menu has watch-home and jump-to-top.
     */
    private static class QueueHeadOperationMenu extends BaseSeatOperationMenu {

        QueueHeadOperationMenu(Context context, LiveRoleType targetUserRoleType, MenuCallback callback) {
            super(context, targetUserRoleType, callback);
        }

        @Override
        public List<OperationModel> buildOperations(LinkedHashMap<Integer, OperationModel> indexed) {
            List<OperationModel> list = new ArrayList<>();
            list.add(indexed.get(R.id.live_room_follow));
            list.add(indexed.get(R.id.live_room_following));
            list.add(indexed.get(R.id.live_room_invitation_seat_up));
            list.add(indexed.get(R.id.live_room_more));
            list.add(indexed.get(R.id.live_room_kick_out_queue));
            list.add(indexed.get(R.id.live_room_kick_out_room));
            list.add(indexed.get(R.id.live_room_cancel_setup_manager));
            return list;
        }
    }

    /**
     * Menu for a user on a seat. It adds leave-seat and both mic entries.
     */
    private static class SeatOperationMenu extends BaseSeatOperationMenu {

        public SeatOperationMenu(Context context, LiveRoleType targetUserRoleType, MenuCallback callback) {
            super(context, targetUserRoleType, callback);
        }

        @Override
        public List<OperationModel> buildOperations(LinkedHashMap<Integer, OperationModel> indexed) {
            List<OperationModel> list = new ArrayList<>();
            list.add(indexed.get(R.id.live_room_follow));
            list.add(indexed.get(R.id.live_room_following));
            list.add(indexed.get(R.id.live_room_please_leave_seat));
            list.add(indexed.get(R.id.live_room_more));
            list.add(indexed.get(R.id.live_room_enable_mic));
            list.add(indexed.get(R.id.live_room_disable_mic));
            // Camera entries appear only when RoomManager reports the camera enabled. That gives
            // ten entries instead of eight.
            if (RoomManager.getInstance().isCameraEnabled()) {
                list.add(indexed.get(R.id.live_room_enable_camera));
                list.add(indexed.get(R.id.live_room_disable_camera));
            }
            list.add(indexed.get(R.id.live_room_kick_out_room));
            list.add(indexed.get(R.id.live_room_cancel_setup_manager));
            return list;
        }
    }

    /**
     * 按照目标角色设置菜单项
     *
     * @param context          环境
     * @param targetUserRoleType 目标角色类型
     */
    private UserOperationMenu createRoleMenu(Context context, LiveRoleType targetUserRoleType) {
        // The target role is compared against four seat roles. Each role menu receives this
        // object's callback, which the nested constructors take as a MenuCallback.
        UserRoleEnum ure = targetUserRoleType.getUserRole();
        if (UserRoleEnum.SEAT_UP_USER == ure) {
            return new SeatOperationMenu(context, targetUserRoleType, callback);
        } else if (UserRoleEnum.SEAT_QUEUE_FIRST_USER == ure) {
            return new QueueHeadOperationMenu(context, targetUserRoleType, callback);
        } else if (UserRoleEnum.SEAT_QUEUE_USER == ure) {
            return new QueueOperationMenu(context, targetUserRoleType, callback);
        } else if (UserRoleEnum.NORMAL_USER == ure) {
            return new ManagerOperationMenu(context, targetUserRoleType, callback);
        }
        // Any role not matched above falls back to EmptyOperationMenu.
        return new EmptyOperationMenu();
    }

    @Override
    public List<OperationModel> buildOperations(LinkedHashMap<Integer, OperationModel> indexed) {
        // A new role menu is built on each call, so the camera flag and the manager check are read
        // again every time.
        List<OperationModel> list = createRoleMenu(context, targetUserRoleEnum).buildOperations(indexed);
        // The filter is keyed on the same target role that chose the role menu.
        BaseSeatOperationMenu.OperationFilter filter = new BaseSeatOperationMenu.OperationFilter(targetUserRoleEnum);
        // 筛选步骤
        filter.filterOperations(new BaseSeatOperationMenu.Step1());
        filter.filterOperations(new BaseSeatOperationMenu.Step2());
        filter.filterOperations(new BaseSeatOperationMenu.Step3());
        filter.filterOperations(new BaseSeatOperationMenu.Step4());
        // Step5 comes from SeatUpOperationDialog, while the other steps come from
        // BaseSeatOperationMenu. All six are passed to filterOperations in numeric order before
        // doFilter runs.
        filter.filterOperations(new SeatUpOperationDialog.Step5());
        filter.filterOperations(new BaseSeatOperationMenu.Step6());
        // createRoleMenuList turns the candidate list into the map form that doFilter takes.
        LinkedHashMap<Integer, OperationModel> map = filter.doFilter(createRoleMenuList(list));
        // values() of a LinkedHashMap iterate in its insertion order, and that order is copied
        // into a new list.
        return new ArrayList<>(map.values());
    }

}
