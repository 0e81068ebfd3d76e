/*
 * Shows a bottom-sheet style card for one seat or queue user in a live room, with their profile,
 * an application summary and a grid of role-dependent actions. Before calling init, the content
 * view must be created, because findViews stores the views that bindProfile and bindActions fill.
 * init stores the user and the two roles, then binds the profile, which in turn builds the action
 * grid through RoleMenu. Clicking an action dismisses the dialog and calls the one
 * OperationListener method for that action. observeAnalyze turns those callbacks into a stream of
 * MenuState values, each with a single action flag set.
 */
package com.lanvovo.dashi.live.room.dialog.popup;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.enums.UserRoleEnum;
import com.lanvovo.dashi.live.room.dialog.popup.role.RoleMenu;
import com.lanvovo.dashi.live.room.operation.sheet.QueueMenu;
import com.lanvovo.dashi.live.room.model.RoomUserStatusModel;
import com.lanvovo.dashi.live.room.ui.dialog.base.HeadWearBaseDialog;
import com.lanvovo.dashi.live.room.ui.dialog.item.UserOperationAdapter;
import com.lanvovo.dashi.live.room.ui.dialog.model.UserOperationModel;
import com.lanvovo.dashi.service.base.SexEnum;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.utils.TimeFormatUtils;
import com.talvavan.lingjidashi.base.lib.utils.DensityUtils;
import com.talvavan.lingjidashi.base.lib.utils.ImageUtil;
import com.talvavan.lingjidashi.base.lib.utils.TextBuilder;
import com.talvavan.lingjidashi.base.lib.view.bottomsheet.model.OperationModel;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import me.drakeet.multitype.Items;

public class UserSeatUpDialog extends HeadWearBaseDialog {

    /**
     * Used only to resolve the question content string in bindProfile; init sets it before that
     * runs.
     */
    private Activity activity;

    private TextView nameText;
    private TextView lunarText;
    private TextView contentText;
    private RecyclerView operationList;
    private ViewGroup applyArea;

    private TextView followText;
    private TextView fansText;
    private TextView rankingNumText;
    private TextView integralText;
    private Group rankingGroup;
    private View divider;

    /**
     * Set by init and passed unchanged to every listener callback; the QueueMenu flags read its
     * fields when the sheet is built.
     */
    private SeatUserInfo seatUserInfo;
    /**
     * Role of the user acting; together with targetRole it decides which operations RoleMenu
     * produces.
     */
    private UserRoleEnum operatorRole;
    private UserRoleEnum targetRole;

    /**
     * Rebuilt on every bindActions call along with items, so a second init replaces the grid
     * rather than appending to it.
     */
    private RAdapter adapter;
    private Items items;

    /**
     * Null until setListener or a subscription to observeAnalyze installs one; while null, clicks
     * in the grid do nothing and the dialog stays open.
     */
    @Nullable
    private OperationListener listener;

    private RoleMenu roleMenu;

    public UserSeatUpDialog(@NonNull Context context, LifecycleOwner owner) {
        super(context, owner);
    }

    /**
     * Builds the action grid from RoleMenu's operation list and wires clicks to the listener. Each
     * QueueMenu flag returns false when seatUserInfo is null, so the sheet is built with every
     * optional entry off in that case.
     */
    private void bindActions() {
        roleMenu = new RoleMenu(getContext());
        items = new Items();
        List<OperationModel> operations = roleMenu.createSheet(
                operatorRole, targetRole, new QueueMenu() {
                    @Override
                    public boolean isShowSelected() {
                        return seatUserInfo != null && seatUserInfo.selected;
                    }

                    @Override
                    public boolean isShowEditable() {
                        return seatUserInfo != null && seatUserInfo.editable;
                    }

                    @Override
                    public boolean isShowFirst() {
                        return seatUserInfo != null && seatUserInfo.isFirst();
                    }

                    @Override
                    public boolean isShowFollowUser() {
                        return seatUserInfo != null && seatUserInfo.isFollowUser();
                    }

                    @Override
                    public boolean isShowRoomManager() {
                        return seatUserInfo != null && seatUserInfo.isRoomManager();
                    }

                    @Override
                    public boolean isShowGroupForbid() {
                        return seatUserInfo != null && seatUserInfo.isGroupForbid();
                    }

                    @Override
                    public boolean isShowEnabled() {
                        return seatUserInfo != null && seatUserInfo.enabled;
                    }
                }).buildOperations();
        // Converts each OperationModel into a UserOperationModel and marks only the final one as
        // last; when there are more than three, that last item lands in the overflow list, not the
        // grid.
        List<UserOperationModel> allItems = new ArrayList<>();
        for (int i = 0; i < operations.size(); i++) {
            OperationModel operationModel = operations.get(i);
            UserOperationModel userOperationModel = new UserOperationModel(operationModel.getOperationName(), operationModel.getOperationId(), operationModel.getOperationColor());
            if (i == operations.size() - 1) {
                userOperationModel.setLast(true);
            }
            allItems.add(userOperationModel);
        }

        // Only the first three operations are shown here, the rest are kept for the "more" action
        int spanCount = 3;
        // Example: 5 operations give 3 grid cells and an overflow of 2; exactly 3 give a full row
        // and an empty overflow list. The overflow is a subList view of allItems.
        if (allItems.size() >= 3) {
            List<UserOperationModel> operationModels = allItems.subList(0, 3);
            seatUserInfo.setOperations(allItems.subList(3, allItems.size()));
            items.addAll(operationModels);
        } else {
            items.addAll(allItems);
            // With fewer than three items the column count matches them, e.g. 2 items give 2
            // columns; with none it stays at 3 to avoid a zero span count.
            spanCount = items.size() <= 0 ? spanCount : items.size();
        }

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), spanCount);
        operationList.setLayoutManager(layoutManager);

        // The divider above the grid only makes sense when there is at least one action below it.
        if (items.isEmpty()) {
            divider.setVisibility(View.GONE);
        } else {
            divider.setVisibility(View.VISIBLE);
        }

        adapter = new RAdapter(items);
        adapter.register(UserOperationModel.class, new UserOperationAdapter(new UserOperationAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(UserOperationModel item) {
                // Returns before dismiss, so without a listener the dialog stays open on any
                // click.
                if (listener == null) {
                    return;
                }
                final int id = item.getOperationId();
                // The "following" entry is display-only: it neither dismisses nor dispatches.
                if (R.id.live_room_following == id) {
                    return;
                }
                // Dismissal happens before the callback, so the listener runs with the dialog
                // already closing. An id not matched below still dismisses but calls nothing.
                dismiss();
                if (R.id.live_room_follow == id) {
                    listener.onFollowUser(seatUserInfo);
                } else if (R.id.live_room_enable_mic == id) {
                    listener.onEnableMic(seatUserInfo);
                } else if (R.id.live_room_disable_mic == id) {
                    listener.onDisableMic(seatUserInfo);
                } else if (R.id.live_room_please_leave_seat == id) {
                    listener.onLeaveSeat(seatUserInfo);
                } else if (R.id.live_room_watch_home == id) {
                    listener.onUserHome(seatUserInfo);
                } else if (R.id.live_room_invitation_seat_up == id) {
                    listener.onInviteSeatUp(seatUserInfo);
                } else if (R.id.live_room_more == id) {
                    listener.onMore(seatUserInfo);
                } else if (R.id.live_room_jump_top_seat == id) {
                    listener.onJumpTopSeat(seatUserInfo);
                } else if (R.id.live_room_kick_out_queue == id) {
                    listener.onKickOutQueue(seatUserInfo);
                } else if (R.id.live_room_ban_talk == id) {
                    listener.onForbidTalk(seatUserInfo);
                } else if (R.id.live_room_cancel_ban_talk == id) {
                    listener.onCancelForbidTalk(seatUserInfo);
                } else if (R.id.live_room_kick_out_room == id) {
                    listener.onKickOutRoom(seatUserInfo);
                } else if (R.id.live_room_cancel_setup_manager == id) {
                    listener.onCancelSetupManager(seatUserInfo);
                }
            }
        }));
        operationList.setAdapter(adapter);
    }

    /**
     * Moves the dialog window to the bottom of the screen by updating its gravity in place.
     */
    private void setBottomGravity() {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(layoutParams);
    }

    /**
     * Fills the profile area from seatUserInfo, which must be non-null here, then builds the
     * actions last so RoleMenu sees the same fields.
     */
    private void bindProfile() {
        getBgView().setBackgroundResource(R.drawable.live_room_confirm_dialog_top_circular_bg);

        setAvatar(seatUserInfo.getAvatar());

        String name = seatUserInfo.getNickname();
        nameText.setText(name);
        // The name icon uses gender, mapped from the base info; when it is neither male nor female
        // no icon is set.
        if (SexEnum.MALE == seatUserInfo.getGender()) {
            ImageUtil.setDrawableLeft(nameText, R.drawable.live_room_user_sex_male);
        } else if (SexEnum.FEMALE == seatUserInfo.getGender()) {
            ImageUtil.setDrawableLeft(nameText, R.drawable.live_room_user_sex_female);
        }

        // The application area appears only for a user who is seated up but not yet enabled;
        // otherwise it is hidden and none of its text is written.
        if (seatUserInfo.seatUpIng && !seatUserInfo.enabled) {
            applyArea.setVisibility(View.VISIBLE);

            Calendar calendar = Calendar.getInstance();
            // The timestamp is treated as seconds; e.g. 1,000 becomes 1,000,000 ms for the
            // calendar used in the lunar date.
            calendar.setTimeInMillis(seatUserInfo.getTimestamp() * 1000);
            TextBuilder builder = new TextBuilder();
            String gender = "";
            // Unlike the name icon, this label uses sex from the constructor, not gender from the
            // base info; an unknown value leaves the label empty.
            if (SexEnum.MALE == seatUserInfo.getSex()) {
                gender = "男";
            } else if (SexEnum.FEMALE == seatUserInfo.getSex()) {
                gender = "女";
            }
            builder.append(getContext().getString(R.string.live_room_user_question_gender));
            builder.append(gender);
            // Four spaces separate the gender label from the lunar date in the single line of
            // text.
            builder.append("    ");
            builder.append(getContext().getString(R.string.oms_mmc_date_lunar));
            builder.append(":");
            builder.append(TimeFormatUtils.formatLunar(getDialogContext(), calendar, false));
            lunarText.setText(builder);
            contentText.setText(activity.getString(R.string.live_room_user_question_content, seatUserInfo.getUserKey()));
        } else {
            applyArea.setVisibility(View.GONE);
        }

        followText.setText(getContext().getString(R.string.live_room_follow_count, seatUserInfo.getCare()));
        fansText.setText(getContext().getString(R.string.live_room_fans_count, seatUserInfo.getFans()));
        // Integral is a String, so setText receives it as text, not as a resource id.
        integralText.setText(seatUserInfo.getIntegral());
        // The ranking group is hidden in every case here.
        rankingGroup.setVisibility(View.GONE);

        bindActions();
    }

    /**
     * Stores the views from the inflated content; they stay null until onContentViewCreated runs.
     */
    private void findViews(View view) {
        nameText = view.findViewById(R.id.name);
        lunarText = view.findViewById(R.id.lunar);
        contentText = view.findViewById(R.id.content);
        operationList = view.findViewById(R.id.user_operation_list);
        applyArea = view.findViewById(R.id.apply_area);

        followText = view.findViewById(R.id.follow_count);
        fansText = view.findViewById(R.id.fans_count);
        rankingNumText = view.findViewById(R.id.ranking_num);
        integralText = view.findViewById(R.id.integral_count);
        rankingGroup = view.findViewById(R.id.ranking_group);
        divider = view.findViewById(R.id.divider);
    }

    /**
     * Shows the dialog immediately when called, not when subscribed. Each subscription replaces
     * the listener, and each click then emits a fresh MenuState with one flag set; in this code
     * the stream never completes or errors.
     */
    public Observable<MenuState> observeAnalyze() {
        show();
        return Observable.create(new ObservableOnSubscribe<MenuState>() {
            @Override
            public void subscribe(final ObservableEmitter<MenuState> emitter) throws Exception {
                // Until someone subscribes, no listener exists, so clicks on the shown dialog are
                // ignored.
                setListener(new OperationListener() {

                    @Override
                    public void onFollowUser(SeatUserInfo info) {
                        MenuState state = createMenuState(info);
                        state.followUser = true;
                        emitter.onNext(state);
                    }

                    @Override
                    public void onEnableMic(SeatUserInfo info) {
                        MenuState state = createMenuState(info);
                        state.enableMic = true;
                        emitter.onNext(state);
                    }

                    @Override
                    public void onDisableMic(SeatUserInfo info) {
                        MenuState state = createMenuState(info);
                        state.disableMic = true;
                        emitter.onNext(state);
                    }

                    @Override
                    public void onLeaveSeat(SeatUserInfo info) {
                        MenuState state = createMenuState(info);
                        state.leaveSeat = true;
                        emitter.onNext(state);
                    }

                    @Override
                    public void onUserHome(SeatUserInfo info) {
                        MenuState state = createMenuState(info);
                        state.userHome = true;
                        emitter.onNext(state);
                    }

                    @Override
                    public void onInviteSeatUp(SeatUserInfo info) {
                        MenuState state = createMenuState(info);
                        state.inviteSeatUp = true;
                        emitter.onNext(state);
                    }

                    @Override
                    public void onMore(SeatUserInfo info) {
                        // The "more" action is reported through canManage rather than a click flag
                        // of its own.
                        MenuState state = createMenuState(info);
                        state.canManage = true;
                        emitter.onNext(state);
                    }

                    @Override
                    public void onJumpTopSeat(SeatUserInfo info) {
                        MenuState state = createMenuState(info);
                        state.jumpTopSeat = true;
                        emitter.onNext(state);
                    }

                    @Override
                    public void onKickOutQueue(SeatUserInfo info) {
                        MenuState state = createMenuState(info);
                        state.kickOutQueue = true;
                        emitter.onNext(state);
                    }

                    @Override
                    public void onForbidTalk(SeatUserInfo info) {
                        MenuState state = createMenuState(info);
                        state.forbidTalk = true;
                        emitter.onNext(state);
                    }

                    @Override
                    public void onCancelForbidTalk(SeatUserInfo info) {
                        MenuState state = createMenuState(info);
                        state.cancelForbidTalk = true;
                        emitter.onNext(state);
                    }

                    @Override
                    public void onKickOutRoom(SeatUserInfo info) {
                        MenuState state = createMenuState(info);
                        state.kickOutRoom = true;
                        emitter.onNext(state);
                    }

                    @Override
                    public void onCancelSetupManager(SeatUserInfo info) {
                        MenuState state = createMenuState(info);
                        state.cancelSetupManager = true;
                        emitter.onNext(state);
                    }
                });
            }
        });
    }

    @Override
    protected void onInitComplete() {
        super.onInitComplete();
        // Makes the base dialog's close area visible once the base setup finishes.
        bgCloseLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected int[] applyWindowSize(int screenWidth, int screenHeight) {
        // Width is 82.6% of the screen, truncated; e.g. 1080 px gives 892 px. Height follows the
        // content.
        return new int[]{(int) (screenWidth * 0.826), ViewGroup.LayoutParams.WRAP_CONTENT};
    }

    @Override
    protected void onInflateContent(LayoutInflater inflater, FrameLayout contentContainer) {
        // Inflates straight into the container (attach is true), so nothing else needs to add the
        // view.
        inflater.inflate(R.layout.live_room_dialog_user_seat_up_operation_content, contentContainer, true);
    }

    @Override
    protected void onContentViewCreated(View contentView) {
        findViews(contentView);
    }

    /**
     * Sizes the avatar frame: always 82 dp wide, 84 dp tall with the seat-up head wear, 82 dp
     * otherwise. The null check covers an avatar loaded before init.
     */
    @Override
    protected void onAvatarLoaded(ImageView avatarView) {
        final ViewGroup.LayoutParams avatarLayoutParams = avatarView.getLayoutParams();
        avatarLayoutParams.width = DensityUtils.dip2px(getContext(), 82);
        if (seatUserInfo != null && seatUserInfo.seatUpIng) {
            // Owners get the "seat-up in progress" head wear; other seated users get the plain
            // seat-up one.
            avatarView.setBackgroundResource(seatUserInfo.isOwner() ? R.drawable.live_room_user_seat_up_ing_head_wear : R.drawable.live_room_user_seat_up_head_wear);
            avatarLayoutParams.height = DensityUtils.dip2px(getContext(), 84);
        } else {
            avatarView.setBackgroundResource(R.drawable.live_room_user_header_bg);
            avatarLayoutParams.height = DensityUtils.dip2px(getContext(), 82);
        }
        avatarView.setLayoutParams(avatarLayoutParams);
    }

    /**
     * Stores all inputs before bindProfile runs, because profile binding and the QueueMenu read
     * them. seatUserInfo must not be null. Returns this so the call can be chained.
     */
    public UserSeatUpDialog init(Activity activity,
                                 SeatUserInfo seatUserInfo, UserRoleEnum operatorRole, UserRoleEnum targetRole) {
        this.activity = activity;
        this.seatUserInfo = seatUserInfo;
        this.operatorRole = operatorRole;
        this.targetRole = targetRole;
        bindProfile();
        return this;
    }

    public void setListener(@Nullable OperationListener listener) {
        this.listener = listener;
    }

    /**
     * A new state is created per click, so all flags but the one the caller sets stay false.
     */
    private MenuState createMenuState(SeatUserInfo seatUserInfo) {
        MenuState state = new MenuState();
        state.seatUserInfo = seatUserInfo;
        return state;
    }

    /**
     * Snapshot of one click from observeAnalyze: the user it concerns plus the flag for the chosen
     * action.
     */
    public static class MenuState implements UserClickState {
        private SeatUserInfo seatUserInfo;
        private boolean followUser, enableMic, disableMic, leaveSeat, userHome, inviteSeatUp;
        private boolean canManage, jumpTopSeat, kickOutQueue, forbidTalk, cancelForbidTalk, kickOutRoom, cancelSetupManager;

        @Override
        public boolean isClickFollowUser() {
            return followUser;
        }

        @Override
        public boolean isClickEnableMic() {
            return enableMic;
        }

        @Override
        public boolean isClickDisableMic() {
            return disableMic;
        }

        @Override
        public boolean isClickLeaveSeat() {
            return leaveSeat;
        }

        @Override
        public boolean isClickUserHome() {
            return userHome;
        }

        @Override
        public boolean isClickInviteSeatUp() {
            return inviteSeatUp;
        }

        @Override
        public boolean isClickJumpTopSeat() {
            return jumpTopSeat;
        }

        @Override
        public boolean isClickKickOutQueue() {
            return kickOutQueue;
        }

        @Override
        public boolean isClickForbidTalk() {
            return forbidTalk;
        }

        @Override
        public boolean isClickCancelForbidTalk() {
            return cancelForbidTalk;
        }

        @Override
        public boolean isClickKickOutRoom() {
            return kickOutRoom;
        }

        /**
         * True only for states emitted by onMore.
         */
        public boolean canManage() {
            return canManage;
        }

        public SeatUserInfo getSeatUserInfo() {
            return seatUserInfo;
        }

        /**
         * Always false, since this dialog has no callback that sets up a manager.
         */
        @Override
        public boolean isClickSetupManager() {
            return false;
        }

        @Override
        public boolean isClickCancelSetupManager() {
            return cancelSetupManager;
        }
    }

    /**
     * User data for the dialog, merging values passed in directly with fields copied from the
     * room's base info. The constructor needs a non-null baseInfo.
     */
    public static class SeatUserInfo {
        private boolean owner, seatUpIng, first, editable, groupForbid, followUser;
        private boolean roomManager;
        /**
         * Two sex values: sex comes from the constructor argument and feeds the application text,
         * gender is mapped from baseInfo and drives the name icon.
         */
        private SexEnum sex, gender;
        private long timestamp;
        private String userKey;
        private String avatar;
        private String nickname;
        private String care;
        private String fans;
        private String like;
        private int rewardWeekPosition;
        private String integral;
        /**
         * Written by bindActions with the actions beyond the first three; null until then.
         */
        List<UserOperationModel> operations;
        /**
         * Public and mutable; read by the QueueMenu flag when the sheet is built, so a change only
         * shows after the actions are bound again.
         */
        public boolean selected;
        public boolean enabled;

        public SeatUserInfo(boolean isOwner, boolean seatUpIng, SexEnum sex, long timestamp, String userKey, boolean selected,
                            boolean first, boolean enabled, boolean editable, RoomUserStatusModel.BaseInfoBean baseInfo) {
            this.owner = isOwner;
            this.seatUpIng = seatUpIng;
            this.sex = sex;
            this.timestamp = timestamp;
            this.userKey = userKey;
            this.selected = selected;
            this.first = first;
            this.enabled = enabled;
            this.editable = editable;

            this.groupForbid = baseInfo.isGroupForbid();
            this.roomManager = baseInfo.isRoomManager();
            this.avatar = baseInfo.getAvatar();
            this.nickname = baseInfo.getNickname();
            this.gender = SexEnum.mapping(baseInfo.getSex());
            this.care = baseInfo.getCare();
            this.fans = baseInfo.getFans();
            this.like = baseInfo.getLike();
            this.integral = baseInfo.getIntegral();
            this.followUser = baseInfo.isFollowUser();
            this.rewardWeekPosition = baseInfo.getRewardWeekPosition();
        }

        public boolean isRoomManager() {
            return roomManager;
        }

        public boolean isSeatUpIng() {
            return seatUpIng;
        }

        public boolean isOwner() {
            return owner;
        }

        public boolean isFirst() {
            return first;
        }

        public boolean isGroupForbid() {
            return groupForbid;
        }

        public boolean isFollowUser() {
            return followUser;
        }

        public SexEnum getSex() {
            return sex;
        }

        public SexEnum getGender() {
            return gender;
        }

        public int getRewardWeekPosition() {
            return rewardWeekPosition;
        }

        public String getUserKey() {
            return userKey;
        }

        public String getIntegral() {
            return integral;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getCare() {
            return care;
        }

        public String getFans() {
            return fans;
        }

        public String getLike() {
            return like;
        }

        public long getTimestamp() {
            return timestamp;
        }

        /**
         * Changes the head-wear choice made in onAvatarLoaded, but only the next time that method
         * runs.
         */
        public void setOwner(boolean owner) {
            this.owner = owner;
        }

        public List<UserOperationModel> getOperations() {
            return operations;
        }

        public void setOperations(List<UserOperationModel> operations) {
            this.operations = operations;
        }
    }

    /**
     * Receives the chosen action after the dialog has been dismissed; every method gets the
     * seatUserInfo passed to init.
     */
    public interface OperationListener {
        void onFollowUser(SeatUserInfo info);

        void onEnableMic(SeatUserInfo info);

        void onDisableMic(SeatUserInfo info);

        void onLeaveSeat(SeatUserInfo info);

        void onUserHome(SeatUserInfo info);

        void onInviteSeatUp(SeatUserInfo info);

        /**
         * Fired by the "more" entry; observeAnalyze reports it as canManage.
         */
        void onMore(SeatUserInfo info);

        void onJumpTopSeat(SeatUserInfo info);

        void onKickOutQueue(SeatUserInfo info);

        void onForbidTalk(SeatUserInfo info);

        void onCancelForbidTalk(SeatUserInfo info);

        void onKickOutRoom(SeatUserInfo info);

        /**
         * Reached only from the cancel-manager entry; no callback exists for setting up a manager.
         */
        void onCancelSetupManager(SeatUserInfo info);
    }

}
