/*
 * Turns seat, queue and member actions in a live room into RxJava Observables for the caller. Most
 * methods read the room id and live id from getRoomInfo2() when called and hand them, with TAG, to
 * the matching request on the room view model. Actions that need a choice first show a dialog and
 * flatMap each dialog result into a request, so nothing is sent until a confirm or a chosen case
 * is emitted. The caller's role, from getUserRole() and getRoomRole(), decides whether a dialog
 * appears and which role string is sent. obtainSeatUpQuestion feeds showCurrentQuestionDialog,
 * which turns a fetched profile into a question dialog.
 */
package com.lanvovo.dashi.live.room.ui.component.impl;

import android.view.View;

import com.lanvovo.dashi.live.LiveApplication;
import com.lanvovo.dashi.live.LiveRoomStats;
import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.enums.UserRoleEnum;
import com.lanvovo.dashi.live.room.contract.operation.UserOperationActions;
import com.lanvovo.dashi.live.room.model.OutSeatCaseModel;
import com.lanvovo.dashi.live.room.model.RoomQuestionModel;
import com.lanvovo.dashi.live.room.model.SeatUpUserProfileModel;
import com.lanvovo.dashi.live.room.ui.component.base.BaseRoomComponent;
import com.lanvovo.dashi.live.room.ui.dialog.OutSeatCaseDialog;
import com.lanvovo.dashi.live.room.ui.dialog.QuestionInfoDialog;
import com.lanvovo.dashi.live.room.ui.dialog.TarotCallback;
import com.lanvovo.dashi.live.room.ui.dialog.confirm.PlainConfirmDialog;
import com.lanvovo.dashi.live.room.ui.dialog.KickOutSeatQueueConfirmDialog;
import com.lanvovo.dashi.livestream.model.IMApplySeatWrapperModel;
import com.lanvovo.dashi.livestream.model.IMInviteSitModel;
import com.lanvovo.dashi.livestream.model.IMOutSitModel;
import com.lanvovo.dashi.livestream.model.IMRoomInfoModel;
import com.lanvovo.dashi.livestream.model.IMSeatListModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.view.dialog.ConfirmDialog2;

import io.reactivex.functions.Function;
import io.reactivex.ObservableSource;
import io.reactivex.Observable;

/**
 * 麦位与房间成员管理相关的操作
 */
public class UserOperationComponent extends BaseRoomComponent implements UserOperationActions {

    /**
     * Fully qualified class name, passed as the first argument of every view model request here.
     * getTag returns the simple name instead.
     */
    private static final String TAG = UserOperationComponent.class.getName();

    @Override
    protected void onLifecycleCreate() {
        super.onLifecycleCreate();
    }

    @Override
    protected void initView(View verRoot) {

    }

    @Override
    protected void initData() {

    }

    /**
     * Uses the same queue kick-out request as kickOutSeatUser, but for any role and with no
     * confirmation; lock is passed through unchanged.
     */
    @Override
    public Observable<HttpModel> rejectSeatApply(String applyId, boolean lock) {
        final IMRoomInfoModel roomInfo = getRoomInfo2();
        String roomId = roomInfo.getId();
        String liveId = roomInfo.getLiveId();
        return getRoomViewModel().takeUserKickOutSeatQueue(TAG, roomId, liveId, applyId, lock);
    }

    /**
     * Only the value from getInviteUserId is used, as the uid for seatUp; no other field of the
     * invite reaches the request.
     */
    @Override
    public Observable<HttpModel<IMApplySeatWrapperModel>> seatUpByInvite(IMInviteSitModel invite) {
        final IMRoomInfoModel roomInfo = getRoomInfo2();
        String roomId = roomInfo.getId();
        String liveId = roomInfo.getLiveId();
        String uid = invite.getInviteUserId();
        return getRoomViewModel().seatUp(TAG, roomId, liveId, uid);
    }

    /**
     * Goes through leaveSeat2 with null type and null case text, so no leave reason is sent, only
     * the role "speaker".
     */
    @Override
    public Observable<HttpModel> leaveSpeakerSeat(String uid) {
        return leaveSeat2(null, null, "speaker", uid);
    }

    /**
     * The room and live ids are read now, before any dialog shows, so a later confirm uses the
     * values from this call.
     */
    @Override
    public Observable<HttpModel> kickOutSeatUser(String nickname, String avatar, String applyId, boolean lock) {
        final IMRoomInfoModel roomInfo = getRoomInfo2();
        String roomId = roomInfo.getId();
        String liveId = roomInfo.getLiveId();
        if (getUserRole() == UserRoleEnum.TEACHER || getRoomRole().isManager()) {
            return new KickOutSeatQueueConfirmDialog(getContext(), getLifecycleOwner())
                    .setData(avatar, nickname)
                    .observeConfirm()
                    .flatMap(new Function<KickOutSeatQueueConfirmDialog.ConfirmState, ObservableSource<HttpModel>>() {
                        @Override
                        public ObservableSource<HttpModel> apply(KickOutSeatQueueConfirmDialog.ConfirmState actionModel) throws Exception {
                            // Only an explicit confirm sends the request. Cancel and any other
                            // result both return Observable.empty().
                            if (actionModel.isConfirmed()) {
                                return getRoomViewModel()
                                        .takeUserKickOutSeatQueue(TAG, roomId, liveId, applyId, lock);
                            } else if (actionModel.isCanceled()) {
                                return Observable.empty();
                            }
                            return Observable.empty();
                        }
                    });
        }

        // Any role other than teacher or manager reaches here and sends the request at once,
        // without a dialog.
        return getRoomViewModel()
                .takeUserKickOutSeatQueue(TAG, roomId, liveId, applyId, lock);
    }

    /**
     * Shared leave path for leaveSpeakerSeat and showSeatOutDialog; type and caseStr may be null.
     * The view model takes uid before type, caseStr and role, unlike this method's parameter
     * order.
     */
    @Override
    public Observable<HttpModel> leaveSeat2(Integer type, String caseStr, String role, String uid) {
        final IMRoomInfoModel roomInfo = getRoomInfo2();
        String roomId = roomInfo.getId();
        String liveId = roomInfo.getLiveId();
        return getRoomViewModel().leaveSeat(TAG, roomId, liveId, uid,type,caseStr,role);
    }

    /**
     * Removes the user from the room itself, not only from a seat, using just the room id, live id
     * and uid.
     */
    @Override
    public Observable<HttpModel> kickOutRoom2(String uid) {
        final IMRoomInfoModel roomInfo = getRoomInfo2();
        String roomId = roomInfo.getId();
        String liveId = roomInfo.getLiveId();
        return getRoomViewModel().kickOutRoom(TAG, roomId, liveId, uid);
    }

    /**
     * Unlike most requests here, this one also sends the room's IM group id; forbidSpeak2 has the
     * same shape.
     */
    @Override
    public Observable<HttpModel> cancelForbidSpeak2(String uid) {
        final IMRoomInfoModel roomInfo = getRoomInfo2();
        String roomId = roomInfo.getId();
        String liveId = roomInfo.getLiveId();
        String groupId = roomInfo.getImGroupId();
        return getRoomViewModel().cancelForbidSpeak(TAG, roomId, liveId, groupId, uid);
    }

    /**
     * removeRoomManager2 takes the same arguments and is its counterpart.
     */
    @Override
    public Observable<HttpModel> addRoomManager2(String uid) {
        final IMRoomInfoModel roomInfo = getRoomInfo2();
        String roomId = roomInfo.getId();
        String liveId = roomInfo.getLiveId();
        return getRoomViewModel().addRoomManager(TAG, roomId, liveId, uid);
    }

    @Override
    public Observable<HttpModel> inviteUserSeatUp2(String uid) {
        final IMRoomInfoModel roomInfo = getRoomInfo2();
        String roomId = roomInfo.getId();
        String liveId = roomInfo.getLiveId();
        // Unlike the other requests here, this result passes through compose with
        // SchedulerUtils.mainThread().
        return getRoomViewModel().inviteUserSeatUp(TAG, roomId, liveId, uid)
                .compose(SchedulerUtils.mainThread());
    }

    /**
     * Always asks for confirmation, whatever the caller's role, unlike kickOutSeatUser; the lock
     * flag sent on confirm is always false.
     */
    @Override
    public Observable<HttpModel> kickOutQueueUser(String nickname, String avatar, String applyId) {
        final IMRoomInfoModel roomInfo = getRoomInfo2();
        String roomId = roomInfo.getId();
        String liveId = roomInfo.getLiveId();
        return new PlainConfirmDialog(getContext(), getLifecycleOwner())
                .setTitleText(getContext(), R.string.base_tip_title)
                .setContentText(getContext(), R.string.live_room_kick_out_queue_tip)
                .setLeftButtonText(getContext(), R.string.base_cancel)
                .setRightButtonText(getContext(), R.string.base_confirm)
                .showForResult()
                .flatMap(new Function<ConfirmDialog2.ActionModel, ObservableSource<HttpModel>>() {
                    @Override
                    public ObservableSource<HttpModel> apply(ConfirmDialog2.ActionModel actionModel) throws Exception {
                        // Each button logs a leave-seat stat with its label before deciding. A
                        // result that is neither cancel nor confirm logs nothing and sends
                        // nothing.
                        if (actionModel.isCancel()) {
                            LiveRoomStats.logLeaveSeatEvent("取消");
                            return Observable.empty();
                        } else if (actionModel.isConfirm()) {
                            LiveRoomStats.logLeaveSeatEvent("确定");
                            // The host nickname is read from getRoomInfo2() at click time, not
                            // from the roomInfo captured when the method was called.
                            LiveRoomStats.logUpSeatCloseNoticeLeaveClick(getRoomInfo2().getHostInfo().getNickname());
                            return getRoomViewModel()
                                    .takeUserKickOutSeatQueue(TAG, roomId, liveId, applyId, false);
                        }
                        return Observable.empty();
                    }
                });
    }

    /**
     * Fetches the seat-up profile for applyId and reshapes it into the RoomQuestionModel the
     * question dialog uses. A failed response maps to an empty model with no question info, which
     * showCurrentQuestionDialog treats as nothing to show.
     */
    @Override
    public Observable<RoomQuestionModel> obtainSeatUpQuestion(String applyId, boolean isLiveMic) {
        return getRoomViewModel().obtainSeatUpUserProfile(TAG, applyId)
                .map(new Function<HttpModel<SeatUpUserProfileModel>, RoomQuestionModel>() {
                    @Override
                    public RoomQuestionModel apply(HttpModel<SeatUpUserProfileModel> httpModel) throws Exception {
                        if (!httpModel.success()) {
                            return new RoomQuestionModel();
                        }
                        SeatUpUserProfileModel seatUpUserProfile = httpModel.getData();
                        RoomQuestionModel questionVo = new RoomQuestionModel();
                        // IMOutSitModel serves as the question holder; fields are copied one by
                        // one, with issue becoming question, birthTime becoming birthdayTime and
                        // username becoming nickname.
                        IMOutSitModel questionInfo = new IMOutSitModel();
                        questionInfo.setQuestion(seatUpUserProfile.getIssue());
                        questionInfo.setSex(seatUpUserProfile.getSex());
                        questionInfo.setBirthdayTime(seatUpUserProfile.getBirthTime());
                        questionInfo.setUid(seatUpUserProfile.getUid());
                        questionInfo.setNickname(seatUpUserProfile.getUsername());
                        questionInfo.setAvatar(seatUpUserProfile.getAvatar());
                        questionInfo.setUserType(seatUpUserProfile.getUserType());
                        // The role stays unset unless isLiveMic is true, so for other callers
                        // questionInfo carries no role.
                        if (isLiveMic) {
                            questionInfo.setRole("speaker");
                        }
                        questionVo.setQuestionInfo(questionInfo);
                        questionVo.setSeatUpUserProfile(seatUpUserProfile);
                        // The theme is the room title at the moment the response is mapped, not
                        // when the method was called.
                        questionVo.setTheme(UserOperationComponent.this.getRoomInfo2().getTitle());
                        return questionVo;
                    }
                });
    }

    /**
     * The seat list comes from getRoomInformation() rather than getRoomInfo2(). freeSize is the
     * seated-user count plus one: with 3 users seated, freeSize is 4.
     */
    @Override
    public Observable<HttpModel> jumpToTopSeat(String uid) {
        final IMRoomInfoModel roomInfo = getRoomInfo2();
        final IMSeatListModel seatList = getRoomInformation().getSeatList();
        final String roomId = roomInfo.getId();
        final String liveId = roomInfo.getLiveId();
        // 跳转到首麦的时候，计算出首麦后麦位数量
        final int freeSize = seatList.getSitUserList().size() + 1;
        return getRoomViewModel().jumpTopSeat(TAG, roomId, liveId, freeSize, uid);
    }

    @Override
    public Observable<HttpModel> removeRoomManager2(String uid) {
        final IMRoomInfoModel roomInfo = getRoomInfo2();
        String roomId = roomInfo.getId();
        String liveId = roomInfo.getLiveId();
        return getRoomViewModel().removeRoomManager(TAG, roomId, liveId, uid);
    }

    /**
     * Returns the simple name "UserOperationComponent", not the qualified name held in TAG.
     */
    @Override
    public String getTag() {
        return getClass().getSimpleName();
    }

    /**
     * The order of checks matters: the manager check comes first, so a caller who is both manager
     * and teacher leaves the seat as "admin", not "host". Anyone who is neither goes straight to
     * the self-leave at the end with no dialog.
     */
    @Override
    public Observable<HttpModel> showSeatOutDialog(String applyId) {
        //管理员下麦用户麦位
        if (getRoomRole().isManager()) {
            return new OutSeatCaseDialog(getContext(), getLifecycleOwner())
                    .observeChoice(getActivity())
                    .flatMap(new Function<OutSeatCaseDialog.SeatCaseResult, ObservableSource<HttpModel>>() {
                        @Override
                        public ObservableSource<HttpModel> apply(OutSeatCaseDialog.SeatCaseResult actionModel) throws Exception {
                            // Each case chosen in the dialog becomes one leave request carrying
                            // that case's type and text; applyId goes in the uid position.
                            final OutSeatCaseModel result = actionModel.getCaseModel();
                            return leaveSeat2(result.getType(), result.getCaseStr(), "admin", applyId);
                        }
                    });
        }

        //教授下麦用户麦位
        if (getUserRole() == UserRoleEnum.TEACHER) {
            return new OutSeatCaseDialog(getContext(), getLifecycleOwner())
                    .observeChoice(getActivity())
                    .flatMap(new Function<OutSeatCaseDialog.SeatCaseResult, ObservableSource<HttpModel>>() {
                        @Override
                        public ObservableSource<HttpModel> apply(OutSeatCaseDialog.SeatCaseResult actionModel) throws Exception {
                            final OutSeatCaseModel result = actionModel.getCaseModel();
                            return leaveSeat2(result.getType(), result.getCaseStr(), "host", applyId);
                        }
                    });
        }

        //用户下麦用户自己麦位

        String defaultOutSeatCase = getActivity().getResources()
                .getStringArray(R.array.live_room_im_out_seat_case_array)[0];
        return leaveSeat2(0, defaultOutSeatCase, "speaker", applyId);
    }

    /**
     * Chains the profile fetch into the question dialog and emits the dialog's AnalyzeRequest
     * results. When no question info is available, one blank AnalyzeRequest is emitted and no
     * dialog is shown, so subscribers must handle an empty request.
     */
    @Override
    public Observable<QuestionInfoDialog.AnalyzeRequest> showCurrentQuestionDialog(String applyId, boolean isLiveMic) {
        return obtainSeatUpQuestion(applyId, isLiveMic)
                .flatMap(new Function<RoomQuestionModel, ObservableSource<QuestionInfoDialog.AnalyzeRequest>>() {
                    @Override
                    public ObservableSource<QuestionInfoDialog.AnalyzeRequest> apply(RoomQuestionModel questionVo) throws Exception {
                        // The null check also covers the empty model that obtainSeatUpQuestion
                        // returns on failure.
                        if (questionVo == null || questionVo.getQuestionInfo() == null) {
                            return Observable.just(new QuestionInfoDialog.AnalyzeRequest());
                        }

                        // Action buttons show for teachers and managers, while the second option
                        // flag below is true only for teachers.
                        boolean showActionButton = getUserRole() == UserRoleEnum.TEACHER || getRoomRole().isManager();
                        /* 提问者是否是自己 */
                        String currentUserId = getCurrentUser().getUid();
                        String questionUserId = questionVo.getQuestionInfo().getUid();
                        boolean isMine = questionUserId.equals(currentUserId);
                        return new QuestionInfoDialog(
                                getContext(),
                                getLifecycleOwner(),
                                new TarotCallback() {
                                    @Override
                                    public void onAvatarClick(SeatUpUserProfileModel seatUpUserProfileModel) {
                                        LiveApplication.openSeatUpUserProfile(getActivity(), seatUpUserProfileModel);
                                    }

                                    @Override
                                    public void onChatClick() {
                                        LiveRoomStats.logOpenMicClick(getContext(), applyId, questionVo.getQuestionInfo().getQuestion(), null);
                                    }

                                    @Override
                                    public void onCancel() {
                                    }
                                }, isMine
                        )
                                .setData(getActivity(), questionVo)
                                .setOptions(showActionButton, getUserRole() == UserRoleEnum.TEACHER)
                                .observeAnalyze();
                    }
                });
    }

    /**
     * Sends the same arguments as cancelForbidSpeak2, including the IM group id.
     */
    @Override
    public Observable<HttpModel> forbidSpeak2(String uid) {
        final IMRoomInfoModel roomInfo = getRoomInfo2();
        String roomId = roomInfo.getId();
        String liveId = roomInfo.getLiveId();
        String groupId = roomInfo.getImGroupId();
        return getRoomViewModel().forbidSpeak(TAG, roomId, liveId, groupId, uid);
    }
}
