/*
 * Builds the full bottom-sheet list of operations on a user, then trims it through role-gated
 * rules that read the UserState held by the enclosing menu. A subclass supplies the Context, role
 * and state, and buildOperations lists every candidate entry. An OperationRuleSet runs each added
 * OperationRule that accepts its role, passing the map from one rule to the next. Each shown rule
 * deletes entries by their R.id key from the same map it is given and returns that map.
 */
package com.lanvovo.dashi.live.room.user.dispatch.profile.operation;

import android.content.Context;
import android.content.res.Resources;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.enums.UserRoleEnum;
import com.lanvovo.dashi.live.room.user.dispatch.operation.mapper.BaseMapper;
import com.lanvovo.dashi.live.room.user.dispatch.profile.UserState;
import com.talvavan.lingjidashi.base.lib.view.bottomsheet.model.OperationModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 一个输入动作，但是不同用户有不同的展现和交互流程
 */
public abstract class UserOperationMenu extends BaseMapper {

    /**
     * Both fields are set only in the constructor; the inner rules read userState when filter
     * runs, not when a rule is created.
     */
    private UserRoleEnum role;
    private UserState userState;

    public UserOperationMenu(Context context, UserRoleEnum role, UserState userState) {
        super(context);
        this.role = role;
        this.userState = userState;
    }

    public UserRoleEnum getRole() {
        return role;
    }

    public UserState getUserState() {
        return userState;
    }

    /**
     * Lists every operation any viewer could see, each tied to the R.id the rules use as the map
     * key when removing. The rules only delete from a LinkedHashMap, which keeps insertion order,
     * so the remaining entries keep this order if the map is filled from this list in sequence.
     */
    @Override
    protected List<OperationModel> buildOperations(Context context) {
        Resources res = context.getResources();
        ArrayList<OperationModel> operations = new ArrayList<>();
        operations.add(new OperationModel(res.getString(R.string.live_room_operation_watch_profile), R.id.live_room_watch_profile));
        operations.add(new OperationModel(res.getString(R.string.live_room_operation_extra_time), R.id.live_room_extra_time));
        operations.add(new OperationModel(getString(R.string.live_room_operation_invitation_seat_up), R.id.live_room_invitation_seat_up));
        operations.add(new OperationModel(getString(R.string.live_room_operation_please_leave_seat), R.id.live_room_please_leave_seat));
        operations.add(new OperationModel(getString(R.string.live_room_operation_jump_top_seat), R.id.live_room_jump_top_seat));
        operations.add(new OperationModel(res.getString(R.string.live_room_operation_kick_out_queue), R.id.live_room_kick_out_queue));
        operations.add(new OperationModel(getString(R.string.live_room_follow_go), R.id.live_room_follow));
        operations.add(new OperationModel(getString(R.string.live_room_following), R.id.live_room_following));
        operations.add(new OperationModel(getString(R.string.live_room_operation_ban_talk), R.id.live_room_ban_talk));
        // This is the only entry given a third argument, a colour resource.
        operations.add(new OperationModel(getString(R.string.live_room_operation_cancel_ban_talk), R.id.live_room_cancel_ban_talk, R.color.base_text_color_red2));
        operations.add(new OperationModel(getString(R.string.live_room_operation_kick_out_room), R.id.live_room_kick_out_room));
        operations.add(new OperationModel(getString(R.string.live_room_operation_setup_manager), R.id.live_room_setup_manager));
        operations.add(new OperationModel(getString(R.string.live_room_operation_cancel_setup_manager), R.id.live_room_cancel_setup_manager));
        return operations;
    }

    /**
     * Static, so it holds its own role rather than reading the menu's; rules are kept in the order
     * add was called.
     */
    public static class OperationRuleSet {

        private UserRoleEnum role;
        private List<OperationRule> rules;

        public OperationRuleSet(UserRoleEnum role) {
            this.role = role;
            this.rules = new ArrayList<>();
        }

        /**
         * Each accepting rule receives the previous rule's result, and the shown rules change the
         * caller's map in place, so the argument itself is modified. With no rules, or none
         * accepting the role, the input comes back untouched. Because the shown rules only remove
         * keys, their order does not change the final set.
         */
        public LinkedHashMap<Integer, OperationModel> filter(LinkedHashMap<Integer, OperationModel> operations) {
            LinkedHashMap<Integer, OperationModel> filterOperations = operations;
            for (OperationRule rule : rules) {
                if (rule.accepts(role)) {
                    filterOperations = rule.filter(role, filterOperations);
                }
            }
            return filterOperations;
        }

        public void add(OperationRule rule) {
            rules.add(rule);
        }
    }

    /**
     * Applies to every role and keeps only one of the follow and following entries, chosen by
     * isFollowing; removing a key that is already absent does nothing.
     */
    public class FollowRule implements OperationRule {

        @Override
        public LinkedHashMap<Integer, OperationModel> filter(UserRoleEnum role, LinkedHashMap<Integer, OperationModel> operations) {
            if (userState.isFollowing()) {
                operations.remove(R.id.live_room_follow);
            } else {
                operations.remove(R.id.live_room_following);
            }
            return operations;
        }

        @Override
        public boolean accepts(UserRoleEnum role) {
            return true;
        }

    }

    /**
     * 如果点击的是老师，则不展示踢出观众的选项
     */
    public class TeacherRule implements OperationRule {

        @Override
        public boolean accepts(UserRoleEnum role) {
            return role == UserRoleEnum.TEACHER;
        }

        @Override
        public LinkedHashMap<Integer, OperationModel> filter(UserRoleEnum role, LinkedHashMap<Integer, OperationModel> operations) {
            operations.remove(R.id.live_room_kick_out_room);
            return operations;
        }

    }

    /**
     * 管理观众操作
     */
    public class SeatQueueRule implements OperationRule {

        @Override
        public boolean accepts(UserRoleEnum role) {
            return role == UserRoleEnum.SEAT_QUEUE_FIRST_USER || role == UserRoleEnum.SEAT_QUEUE_USER || role == UserRoleEnum.SEAT_UP_USER;
        }

        @Override
        public LinkedHashMap<Integer, OperationModel> filter(UserRoleEnum role, LinkedHashMap<Integer, OperationModel> operations) {
            // Both ban entries go regardless of ban state, so for these roles BanTalkRule, which
            // also accepts them, finds neither entry to remove if it runs too.
            operations.remove(R.id.live_room_ban_talk);
            operations.remove(R.id.live_room_cancel_ban_talk);
            // The jump-top entry is dropped only for the user already at the head of the queue.
            if (UserOperationMenu.this.userState.isTopOfQueue()) {
                operations.remove(R.id.live_room_jump_top_seat);
            }
            return operations;
        }
    }

    /**
     * 设置观众为房管场景
     */
    public class ManagerRule implements OperationRule {

        @Override
        public boolean accepts(UserRoleEnum role) {
            return role == UserRoleEnum.NORMAL_USER || role == UserRoleEnum.MANAGER;
        }

        @Override
        public LinkedHashMap<Integer, OperationModel> filter(UserRoleEnum role, LinkedHashMap<Integer, OperationModel> operations) {
            // isManagerRole decides which of the pair survives: a manager keeps cancel-setup, and
            // anyone else keeps setup.
            if(UserOperationMenu.this.userState.isManagerRole()){
                operations.remove(R.id.live_room_setup_manager);
            }else{
                operations.remove(R.id.live_room_cancel_setup_manager);
            }
            return operations;
        }

    }

    /**
     * 禁言观众场景
     */
    public class BanTalkRule implements OperationRule {

        @Override
        public boolean accepts(UserRoleEnum role) {
            return role == UserRoleEnum.SEAT_QUEUE_FIRST_USER || role == UserRoleEnum.SEAT_UP_USER ||
                    role == UserRoleEnum.SEAT_QUEUE_USER || role == UserRoleEnum.NORMAL_USER || role == UserRoleEnum.MANAGER;
        }

        @Override
        public LinkedHashMap<Integer, OperationModel> filter(UserRoleEnum role, LinkedHashMap<Integer, OperationModel> operations) {
            // A banned user also loses both manager entries. Example: a banned NORMAL_USER who is
            // not a manager has cancel-setup removed by ManagerRule; this rule then removes ban
            // and setup, leaving cancel-ban and neither manager entry, and either run order gives
            // the same result.
            if(UserOperationMenu.this.userState.isBannedTalk()){
                operations.remove(R.id.live_room_ban_talk);
                operations.remove(R.id.live_room_setup_manager);
                operations.remove(R.id.live_room_cancel_setup_manager);
            }else{
                operations.remove(R.id.live_room_cancel_ban_talk);
            }
            return operations;
        }

    }

    /**
     * 对座位上用户的过滤规则
     */
    public class SeatRule implements OperationRule {

        @Override
        public LinkedHashMap<Integer, OperationModel> filter(UserRoleEnum role, LinkedHashMap<Integer, OperationModel> operations) {
            // This rule accepts all roles but acts only for a seat holder: jump-top and
            // invite-to-seat go, and kick-out-queue also goes when the holder is a manager;
            // getUserState() and userState are the same field.
            if (getUserState().isSeatHolder()) {
                operations.remove(R.id.live_room_jump_top_seat);
                if (UserOperationMenu.this.userState.isManagerRole()) {
                    operations.remove(R.id.live_room_kick_out_queue);
                }
                operations.remove(R.id.live_room_invitation_seat_up);
            }
            return operations;
        }

        @Override
        public boolean accepts(UserRoleEnum role) {
            return true;
        }
    }
}
