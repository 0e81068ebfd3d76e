/*
 * Builds a live-room user card and reports taps on its action rows. show stores a SeatItemState,
 * shows the dialog, and fills the name, avatar and question. bindActions then rebuilds the rows
 * from whether the card is the viewer's own, the seat state and the two roles. Each row carries
 * one int code and, when tapped, emits a ClickActionFlags with that code through the emitter
 * installed by actions(). The close button instead calls the callback's onCancel. Subscribe to
 * actions() before the user can tap, because taps made with no emitter are dropped.
 */
package com.lanvovo.dashi.live.room.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.enums.LiveRoleType;
import com.lanvovo.dashi.live.enums.UserRoleEnum;
import com.lanvovo.dashi.live.room.model.RoomUserStatusModel;
import com.lanvovo.dashi.live.room.model.SeatUpUserProfileModel;
import com.lanvovo.dashi.service.mine.MineService;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.view.BaseAvatarDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * A seat user's card: the user's name and question, and the operations the current user may
 * run on that user (follow, profile, mic, camera, seat, queue, talk, room and manager actions).
 * Each tap is emitted once as ClickActionFlags through actions().
 */
public class SeatUserDialog extends BaseAvatarDialog {

    /**
     * Row codes matched by ClickActionFlags through equality, so each must stay distinct;
     * isSeatActionRequired groups 7, 10 and 13.
     */
    static final int FOLLOW_USER = 1;
    static final int USER_HOME = 2;
    static final int ENABLE_MIC = 3;
    static final int DISABLE_MIC = 4;
    static final int ENABLE_CAMERA = 5;
    static final int DISABLE_CAMERA = 6;
    static final int LEAVE_SEAT = 7;
    static final int INVITE_SEAT_UP = 8;
    static final int JUMP_TOP_SEAT = 9;
    static final int KICK_OUT_QUEUE = 10;
    static final int FORBID_TALK = 11;
    static final int CANCEL_FORBID_TALK = 12;
    static final int KICK_OUT_ROOM = 13;
    static final int SETUP_MANAGER = 14;
    static final int CANCEL_SETUP_MANAGER = 15;

    /**
     * May be null; every use checks it first.
     */
    private final TarotCallback callback;
    private TextView nameView;
    private TextView questionView;
    private LinearLayout actionsLayout;
    private SeatItemState seatItemState;
    /**
     * Set by the latest subscription to actions(); it stays null until someone subscribes.
     */
    private ObservableEmitter<ClickActionFlags> emitter;

    public SeatUserDialog(@NonNull Context context, LifecycleOwner lifecycleOwner, TarotCallback callback) {
        super(context, lifecycleOwner);
        this.callback = callback;
    }

    @Override
    protected void inflateContent(@NonNull LayoutInflater inflater, @NonNull FrameLayout rootView) {
        inflater.inflate(R.layout.live_room_dialog_seat_user, rootView);
    }

    @Override
    protected void onContentInflated(@NonNull View rootView) {
        nameView = rootView.findViewById(R.id.seat_user_name);
        questionView = rootView.findViewById(R.id.seat_user_question);
        actionsLayout = rootView.findViewById(R.id.seat_user_actions);
    }

    @Override
    protected void setupCloseView(@NonNull ImageView close) {
        // Closing through this button tells the callback through onCancel; the action stream gets
        // nothing.
        close.setOnClickListener(v -> {
            dismiss();
            if (callback != null) {
                callback.onCancel();
            }
        });
    }

    /**
     * Binds the card for the clicked user and shows it. selfRole is the current user's role,
     * targetRole the clicked user's. Returns this so actions() can follow.
     */
    public SeatUserDialog show(MineService mineService, BaseLingJiActivity activity, SeatItemState state,
                               LiveRoleType selfRole, LiveRoleType targetRole, boolean clickSeatupAvatar,
                               int liveSphereType, RoomUserStatusModel.EmotionTest emotionTest,
                               boolean selfOnSeatOrApplying) {
        this.seatItemState = state;
        // The dialog is shown first and filled after; each call rebinds the views for the given
        // state.
        show();
        // A null base info leaves the name and avatar unchanged.
        RoomUserStatusModel.BaseInfoBean baseInfo = state.getBaseInfo();
        if (baseInfo != null) {
            nameView.setText(baseInfo.getNickname());
            loadAvatar(baseInfo.getAvatar());
        }
        final SeatUpUserProfileModel applyInfo = state.getApplyInfo();
        // The question line appears only when the apply info has a non-empty issue. Tapping it
        // asks the callback to open chat.
        if (applyInfo != null && !TextUtils.isEmpty(applyInfo.getIssue())) {
            questionView.setVisibility(View.VISIBLE);
            questionView.setText(applyInfo.getIssue());
            questionView.setOnClickListener(v -> {
                if (callback != null) {
                    callback.onChatClick();
                }
            });
        } else {
            questionView.setVisibility(View.GONE);
        }
        bindActions(selfRole, targetRole);
        return this;
    }

    /**
     * Example: a teacher views a second-in-queue user who is followed, not banned and not a
     * manager. The rows are profile, invite, jump to top, remove from queue, ban talk, kick out of
     * room and set manager.
     */
    private void bindActions(LiveRoleType selfRole, LiveRoleType targetRole) {
        // Rows are rebuilt from scratch on every show, so a reused dialog drops the earlier user's
        // rows.
        actionsLayout.removeAllViews();
        SeatItemState state = seatItemState;
        RoomUserStatusModel.BaseInfoBean baseInfo = state.getBaseInfo();
        // On the viewer's own card, roles are not consulted. Seated, it gets mic and camera
        // toggles and leave seat, then the profile row; not seated, it gets only the profile row.
        if (state.isSelf()) {
            if (state.isSeatUp()) {
                // Each toggle offers the opposite of the current state: an open mic gives
                // DISABLE_MIC with the "disable" text.
                addAction(state.isMicOpen() ? DISABLE_MIC : ENABLE_MIC,
                        state.isMicOpen() ? R.string.live_room_disable_mic_me : R.string.live_room_enable_mic_me);
                addAction(state.isCameraOpen() ? DISABLE_CAMERA : ENABLE_CAMERA,
                        state.isCameraOpen() ? R.string.live_room_disable_camera_me : R.string.live_room_enable_camera_me);
                addAction(LEAVE_SEAT, R.string.live_room_leave_seat);
            }
            addAction(USER_HOME, R.string.live_room_operation_watch_profile);
            return;
        }
        // Follow shows when base info is missing or reports not followed.
        if (baseInfo == null || !baseInfo.isFollowUser()) {
            addAction(FOLLOW_USER, R.string.live_room_follow);
        }
        addAction(USER_HOME, R.string.live_room_operation_watch_profile);
        // Managing is open to a teacher or a manager; a null selfRole counts as neither.
        boolean selfTeacher = selfRole != null && selfRole.getUserRole() == UserRoleEnum.TEACHER;
        boolean canManage = selfTeacher || (selfRole != null && selfRole.isManager());
        UserRoleEnum target = targetRole == null ? null : targetRole.getUserRole();
        // Without manage rights, or when the target is a teacher, the card stops after follow and
        // profile.
        if (!canManage || target == UserRoleEnum.TEACHER) {
            return;
        }
        // Seated targets get mic, camera and please-leave. Queued targets get invite and
        // remove-from-queue, plus jump-to-top only when not already first. Other targets get
        // neither group.
        if (state.isSeatUp()) {
            addAction(state.isMicOpen() ? DISABLE_MIC : ENABLE_MIC,
                    state.isMicOpen() ? R.string.live_room_disable_mic : R.string.live_room_enable_mic);
            addAction(state.isCameraOpen() ? DISABLE_CAMERA : ENABLE_CAMERA,
                    state.isCameraOpen() ? R.string.live_room_disable_camera : R.string.live_room_enable_camera);
            addAction(LEAVE_SEAT, R.string.live_room_operation_please_leave_seat);
        } else if (target == UserRoleEnum.SEAT_QUEUE_FIRST_USER || target == UserRoleEnum.SEAT_QUEUE_USER) {
            addAction(INVITE_SEAT_UP, R.string.live_room_operation_invitation_seat_up);
            if (target == UserRoleEnum.SEAT_QUEUE_USER) {
                addAction(JUMP_TOP_SEAT, R.string.live_room_operation_jump_top_seat);
            }
            addAction(KICK_OUT_QUEUE, R.string.live_room_operation_kick_out_queue);
        }
        // Ban talk and kick out of room appear for every target the viewer may manage, seated,
        // queued or neither.
        boolean forbid = baseInfo != null && baseInfo.isGroupForbid();
        addAction(forbid ? CANCEL_FORBID_TALK : FORBID_TALK,
                forbid ? R.string.live_room_operation_cancel_ban_talk : R.string.live_room_operation_ban_talk);
        addAction(KICK_OUT_ROOM, R.string.live_room_operation_kick_out_room);
        // Only a teacher gets the manager toggle. A manager viewing another manager still sees ban
        // and kick, but no manager row.
        if (selfTeacher) {
            boolean manager = baseInfo != null && baseInfo.isRoomManager();
            addAction(manager ? CANCEL_SETUP_MANAGER : SETUP_MANAGER,
                    manager ? R.string.live_room_operation_cancel_setup_manager : R.string.live_room_operation_setup_manager);
        }
    }

    /**
     * Inflates one row against actionsLayout without attaching it, then adds it. The final code is
     * captured so each row emits its own action.
     */
    private void addAction(final int action, @StringRes int textRes) {
        TextView item = (TextView) LayoutInflater.from(getContext())
                .inflate(R.layout.live_room_dialog_seat_user_action, actionsLayout, false);
        item.setText(textRes);
        item.setOnClickListener(v -> {
            // A tap with no subscriber yet is dropped. Tapping a row does not close the dialog.
            if (emitter != null) {
                emitter.onNext(new ClickActionFlags(action));
            }
        });
        actionsLayout.addView(item);
    }

    /**
     * The taps on the card. Each subscription replaces the previous one; it never completes.
     */
    public Observable<ClickActionFlags> actions() {
        // Each subscription overwrites the field, so only the latest subscriber receives taps, and
        // the stream never completes.
        return Observable.create(new ObservableOnSubscribe<ClickActionFlags>() {
            @Override
            public void subscribe(ObservableEmitter<ClickActionFlags> e) throws Exception {
                emitter = e;
            }
        });
    }

    /**
     * What the card shows about the clicked user and the room.
     */
    public static class SeatItemState {
        private final boolean seatUp;
        private final boolean self;
        private final boolean micOpen;
        private final boolean cameraOpen;
        private final boolean editable;
        private final boolean pay;
        private final SeatUpUserProfileModel applyInfo;
        private final RoomUserStatusModel.BaseInfoBean baseInfo;
        private final String userId;
        private final String roomId;
        private final String liveId;
        private final String title;

        /**
         * Value built by the caller for each card. applyInfo and baseInfo may be null, and show
         * and bindActions handle both.
         */
        public SeatItemState(boolean seatUp, boolean self, boolean micOpen, boolean cameraOpen, boolean editable,
                             boolean pay, SeatUpUserProfileModel applyInfo, RoomUserStatusModel.BaseInfoBean baseInfo,
                             String userId, String roomId, String liveId, String title) {
            this.seatUp = seatUp;
            this.self = self;
            this.micOpen = micOpen;
            this.cameraOpen = cameraOpen;
            this.editable = editable;
            this.pay = pay;
            this.applyInfo = applyInfo;
            this.baseInfo = baseInfo;
            this.userId = userId;
            this.roomId = roomId;
            this.liveId = liveId;
            this.title = title;
        }

        public boolean isSeatUp() {
            return seatUp;
        }

        public boolean isSelf() {
            return self;
        }

        public boolean isMicOpen() {
            return micOpen;
        }

        public boolean isCameraOpen() {
            return cameraOpen;
        }

        public boolean isEditable() {
            return editable;
        }

        public boolean isPay() {
            return pay;
        }

        public SeatUpUserProfileModel getApplyInfo() {
            return applyInfo;
        }

        public RoomUserStatusModel.BaseInfoBean getBaseInfo() {
            return baseInfo;
        }

        public String getUserId() {
            return userId;
        }

        public String getRoomId() {
            return roomId;
        }

        public String getLiveId() {
            return liveId;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * One tap on the card.
     */
    public static class ClickActionFlags implements SeatActionModel {
        /**
         * One of the codes 1 to 15. The package-private constructor limits creation to this
         * package.
         */
        private final int action;

        ClickActionFlags(int action) {
            this.action = action;
        }

        /**
         * Leaving a seat and removing a user from the queue or the room are confirmed first.
         */
        public boolean isSeatActionRequired() {
            // True only for codes 7, 10 and 13. A kick-out-room tap returns true here and from
            // isClickKickOutRoom; a ban-talk tap returns false.
            return action == LEAVE_SEAT || action == KICK_OUT_QUEUE || action == KICK_OUT_ROOM;
        }

        /**
         * Each isClick method tests one code for equality, so a code from 1 to 15 makes exactly
         * one of them true.
         */
        @Override
        public boolean isClickFollowUser() {
            return action == FOLLOW_USER;
        }

        @Override
        public boolean isClickUserHome() {
            return action == USER_HOME;
        }

        @Override
        public boolean isClickEnableMic() {
            return action == ENABLE_MIC;
        }

        @Override
        public boolean isClickDisableMic() {
            return action == DISABLE_MIC;
        }

        @Override
        public boolean isClickEnableCamera() {
            return action == ENABLE_CAMERA;
        }

        @Override
        public boolean isClickDisableCamera() {
            return action == DISABLE_CAMERA;
        }

        @Override
        public boolean isClickLeaveSeat() {
            return action == LEAVE_SEAT;
        }

        @Override
        public boolean isClickInviteSeatUp() {
            return action == INVITE_SEAT_UP;
        }

        @Override
        public boolean isClickJumpTopSeat() {
            return action == JUMP_TOP_SEAT;
        }

        @Override
        public boolean isClickKickOutQueue() {
            return action == KICK_OUT_QUEUE;
        }

        @Override
        public boolean isClickForbidTalk() {
            return action == FORBID_TALK;
        }

        @Override
        public boolean isClickCancelForbidTalk() {
            return action == CANCEL_FORBID_TALK;
        }

        @Override
        public boolean isClickKickOutRoom() {
            return action == KICK_OUT_ROOM;
        }

        @Override
        public boolean isClickSetupManager() {
            return action == SETUP_MANAGER;
        }

        @Override
        public boolean isClickCancelSetupManager() {
            return action == CANCEL_SETUP_MANAGER;
        }
    }
}
