/*
 * Builds the action menu for a user in a live room who is seated, queued or otherwise present. It
 * starts from a fixed list of thirteen operations and then drops entries by id. The nested filters
 * do the dropping, each one based on the target's role or on state reported by the shared
 * callback. A FilterChain runs its filters in the order they were added, and passes each
 * applicable filter the map the previous one returned. The filters remove entries by their R.id
 * value, so the map they receive must be keyed by each operation's id. The non-static filter
 * classes read the enclosing menu's callback, so they can only be created from a SeatOperationMenu
 * instance.
 */
package com.lanvovo.dashi.live.room.user.operation.menu.seat;

import android.content.Context;
import android.content.res.Resources;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.enums.LiveRoleType;
import com.lanvovo.dashi.live.enums.UserRoleEnum;
import com.lanvovo.dashi.live.room.user.operation.menu.OperationMenuCallback;
import com.talvavan.lingjidashi.base.lib.view.bottomsheet.model.OperationModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * des  上麦的操作菜单构建者
 */
public abstract class SeatOperationMenu extends OperationMenu {

    /**
     * Role of the user the menu acts on. getUserRole and the filters read it through getUserRole,
     * so a null value there fails with a NullPointerException.
     */
    private LiveRoleType targetUserRoleType;

    public UserRoleEnum getUserRole() {
        return targetUserRoleType.getUserRole();
    }

    /**
     * Gives subclasses the same callback that the inner filters query for follow, ban, seat and
     * mic state.
     */
    public OperationMenuCallback getCallback() {
        return callback;
    }

    private OperationMenuCallback callback;

    public SeatOperationMenu(Context context, LiveRoleType targetUserRoleType, OperationMenuCallback callback) {
        super(context);
        this.targetUserRoleType = targetUserRoleType;
        this.callback = callback;
    }

    @Override
    protected List<OperationModel> buildOperationList(Context context) {
        Resources resources = context.getResources();
        ArrayList<OperationModel> operations = new ArrayList<>();
        operations.add(new OperationModel(resources.getString(R.string.live_room_operation_watch_profile), R.id.live_room_watch_profile));
        operations.add(new OperationModel(resources.getString(R.string.live_room_operation_extra_time), R.id.live_room_extra_time));
        operations.add(new OperationModel(getString(R.string.live_room_operation_invitation_seat_up), R.id.live_room_invitation_seat_up));
        operations.add(new OperationModel(getString(R.string.live_room_operation_please_leave_seat), R.id.live_room_please_leave_seat));
        operations.add(new OperationModel(getString(R.string.live_room_operation_jump_top_seat), R.id.live_room_jump_top_seat));
        operations.add(new OperationModel(resources.getString(R.string.live_room_operation_kick_out_queue), R.id.live_room_kick_out_queue));
        operations.add(new OperationModel(getString(R.string.live_room_follow_go), R.id.live_room_follow));
        operations.add(new OperationModel(getString(R.string.live_room_following), R.id.live_room_following));
        operations.add(new OperationModel(getString(R.string.live_room_operation_ban_talk), R.id.live_room_ban_talk));
        // Only this entry passes a third argument, a color resource, so the cancel-ban entry is
        // tinted differently from the rest.
        operations.add(new OperationModel(getString(R.string.live_room_operation_cancel_ban_talk), R.id.live_room_cancel_ban_talk, R.color.base_text_color_red2));
        operations.add(new OperationModel(getString(R.string.live_room_operation_kick_out_room), R.id.live_room_kick_out_room));
        operations.add(new OperationModel(getString(R.string.live_room_operation_setup_manager), R.id.live_room_setup_manager));
        operations.add(new OperationModel(getString(R.string.live_room_operation_cancel_setup_manager), R.id.live_room_cancel_setup_manager));

        return operations;
    }

    /**
     * 包含筛选条件的过滤器
     */
    public static class FilterChain {
        /**
         * Filters run in insertion order; the order only matters where two filters touch the same
         * ids, since removing an absent key does nothing.
         */
        private List<OperationFilter> filters;
        private LiveRoleType targetUserRoleType;

        public FilterChain(LiveRoleType targetUserRoleType) {
            this.targetUserRoleType = targetUserRoleType;
            filters = new ArrayList<>();
        }

        /**
         * Each filter whose role test matches is given the current map, and its return value
         * replaces the map for the next filter. With no filters, or none applicable, the input
         * comes back unchanged. Example: for a SEAT_UP_USER target, SeatQueueFilter removes both
         * ban ids, and then BanTalkFilter's removal finds nothing to remove.
         */
        public LinkedHashMap<Integer, OperationModel> apply(LinkedHashMap<Integer, OperationModel> operationIndexes) {
            for (OperationFilter filter : filters) {
                if (filter.isApplicable(targetUserRoleType.getUserRole())) {
                    operationIndexes = filter.filter(targetUserRoleType, operationIndexes);
                }
            }
            return operationIndexes;
        }

        public void add(OperationFilter filter) {
            filters.add(filter);
        }
    }

    /**
     * 排麦/上麦用户：按状态移除禁言、取消禁言、跳上麦、邀请上麦
     */
    public class SeatQueueFilter implements OperationFilter {

        /**
         * A seated user loses both ban entries whatever the ban state. The top-seat and invitation
         * entries are removed when the matching callback check returns true, and kept when it
         * returns false.
         */
        @Override
        public LinkedHashMap<Integer, OperationModel> filter(LiveRoleType targetUserRole, LinkedHashMap<Integer, OperationModel> operationIndexes) {
            if (targetUserRole.getUserRole() == UserRoleEnum.SEAT_UP_USER) {
                operationIndexes.remove(R.id.live_room_ban_talk);
                operationIndexes.remove(R.id.live_room_cancel_ban_talk);
            }
            if (callback.isTopSeatAvailable()) {
                operationIndexes.remove(R.id.live_room_jump_top_seat);
            }
            if (callback.isInvitationAvailable()) {
                operationIndexes.remove(R.id.live_room_invitation_seat_up);
            }
            return operationIndexes;
        }

        @Override
        public boolean isApplicable(UserRoleEnum targetUserRoleEnum) {
            return targetUserRoleEnum == UserRoleEnum.SEAT_QUEUE_FIRST_USER || targetUserRoleEnum == UserRoleEnum.SEAT_QUEUE_USER || targetUserRoleEnum == UserRoleEnum.SEAT_UP_USER;
        }
    }

    /**
     * 根据禁言状态保留禁言或取消禁言
     */
    public class BanTalkFilter implements OperationFilter {
        @Override
        public LinkedHashMap<Integer, OperationModel> filter(LiveRoleType targetUserRole, LinkedHashMap<Integer, OperationModel> operationIndexes) {
            if (callback.isTalkBanned()) {
                operationIndexes.remove(R.id.live_room_ban_talk);
            } else {
                operationIndexes.remove(R.id.live_room_cancel_ban_talk);
            }
            return operationIndexes;
        }

        @Override
        public boolean isApplicable(UserRoleEnum targetUserRoleEnum) {
            return targetUserRoleEnum == UserRoleEnum.SEAT_QUEUE_FIRST_USER || targetUserRoleEnum == UserRoleEnum.SEAT_UP_USER || targetUserRoleEnum == UserRoleEnum.SEAT_QUEUE_USER
                    || targetUserRoleEnum == UserRoleEnum.NORMAL_USER;
        }
    }

    /**
     * 根据是否为管理员保留设置管理员或取消管理员
     */
    public class ManagerFilter implements OperationFilter {
        @Override
        public LinkedHashMap<Integer, OperationModel> filter(LiveRoleType targetUserRole, LinkedHashMap<Integer, OperationModel> operationIndexes) {
            if (targetUserRole.isManager()) {
                operationIndexes.remove(R.id.live_room_setup_manager);
            } else {
                operationIndexes.remove(R.id.live_room_cancel_setup_manager);
            }
            return operationIndexes;
        }

        @Override
        public boolean isApplicable(UserRoleEnum targetUserRoleEnum) {
            return targetUserRoleEnum == UserRoleEnum.NORMAL_USER || targetUserRoleEnum == UserRoleEnum.SEAT_QUEUE_FIRST_USER || targetUserRoleEnum == UserRoleEnum.SEAT_QUEUE_USER
                    || targetUserRoleEnum == UserRoleEnum.SEAT_UP_USER;
        }
    }

    /**
     * For a TEACHER target, the kick-out-room entry is removed unconditionally; no other role is
     * affected.
     */
    public class KickOutRoomFilter implements OperationFilter {
        @Override
        public LinkedHashMap<Integer, OperationModel> filter(LiveRoleType targetUserRole, LinkedHashMap<Integer, OperationModel> operationIndexes) {
            operationIndexes.remove(R.id.live_room_kick_out_room);
            return operationIndexes;
        }

        @Override
        public boolean isApplicable(UserRoleEnum targetUserRoleEnum) {
            return targetUserRoleEnum == UserRoleEnum.TEACHER;
        }
    }

    public class FollowFilter implements OperationFilter {
        /**
         * Runs for every role. A followed target keeps "following", and any other target keeps
         * "follow".
         */
        @Override
        public LinkedHashMap<Integer, OperationModel> filter(LiveRoleType targetUserRole, LinkedHashMap<Integer, OperationModel> operationIndexes) {
            if (callback.isFollowed()) {
                operationIndexes.remove(R.id.live_room_follow);
            } else {
                operationIndexes.remove(R.id.live_room_following);
            }
            return operationIndexes;
        }

        @Override
        public boolean isApplicable(UserRoleEnum targetUserRoleEnum) {
            return true;
        }
    }
}
