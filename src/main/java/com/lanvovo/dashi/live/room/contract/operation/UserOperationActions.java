package com.lanvovo.dashi.live.room.contract.operation;

import com.lanvovo.dashi.live.room.contract.view.UserOperationView;
import com.lanvovo.dashi.live.room.model.RoomQuestionModel;
import com.lanvovo.dashi.live.room.ui.dialog.QuestionInfoDialog;
import com.lanvovo.dashi.livestream.model.IMApplySeatWrapperModel;
import com.lanvovo.dashi.livestream.model.IMInviteSitModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import io.reactivex.Observable;

/**
 * Operations a host or manager performs on the room's users and seats. The default methods are
 * the names the other room components call these operations by.
 */
public interface UserOperationActions extends UserOperationView {
    Observable<HttpModel> rejectSeatApply(String applyId, boolean lock);
    Observable<HttpModel<IMApplySeatWrapperModel>> seatUpByInvite(IMInviteSitModel invite);
    Observable<HttpModel> leaveSpeakerSeat(String uid);
    Observable<HttpModel> kickOutSeatUser(String nickname, String avatar, String applyId, boolean lock);
    Observable<HttpModel> leaveSeat2(Integer type, String caseStr, String role, String uid);
    Observable<HttpModel> kickOutRoom2(String uid);
    Observable<HttpModel> cancelForbidSpeak2(String uid);
    Observable<HttpModel> addRoomManager2(String uid);
    Observable<HttpModel> inviteUserSeatUp2(String uid);
    Observable<HttpModel> kickOutQueueUser(String nickname, String avatar, String applyId);
    Observable<RoomQuestionModel> obtainSeatUpQuestion(String applyId, boolean isLiveMic);
    Observable<HttpModel> jumpToTopSeat(String uid);
    Observable<HttpModel> removeRoomManager2(String uid);
    Observable<HttpModel> showSeatOutDialog(String applyId);
    Observable<QuestionInfoDialog.AnalyzeRequest> showCurrentQuestionDialog(String applyId, boolean isLiveMic);
    Observable<HttpModel> forbidSpeak2(String uid);

    /** The current user leaves the seat they sit on. */
    /** The current user leaves the seat queue (after confirming, as for a kick-out). */
    default Observable<HttpModel> quitQueue(String nickname, String avatar, String applyId) {
        return kickOutQueueUser(nickname, avatar, applyId);
    }

    default Observable<HttpModel> leaveOwnSeat(String applyId) {
        return leaveSpeakerSeat(applyId);
    }

    /** A seated user is taken off the seat (by the host or a manager, with the reason chosen). */
    default Observable<HttpModel> leaveSeat(String applyId) {
        return showSeatOutDialog(applyId);
    }

    default Observable<HttpModel> jumpTopSeat(String uid) {
        return jumpToTopSeat(uid);
    }

    default Observable<HttpModel> kickOutQueue(String nickname, String avatar, String applyId, boolean lock) {
        return kickOutSeatUser(nickname, avatar, applyId, lock);
    }

    default Observable<HttpModel> inviteSeatUp(String applyId) {
        return inviteUserSeatUp2(applyId);
    }

    default Observable<HttpModel> forbidTalk(String uid) {
        return forbidSpeak2(uid);
    }

    default Observable<HttpModel> cancelForbidTalk(String uid) {
        return cancelForbidSpeak2(uid);
    }

    default Observable<HttpModel> kickOutRoom(String uid) {
        return kickOutRoom2(uid);
    }

    default Observable<HttpModel> setupManager(String uid) {
        return addRoomManager2(uid);
    }

    default Observable<HttpModel> cancelSetupManager(String uid) {
        return removeRoomManager2(uid);
    }

    default Observable<RoomQuestionModel> requestQuestion(String applyId, boolean isLiveMic) {
        return obtainSeatUpQuestion(applyId, isLiveMic);
    }

    /** The question card of the user on the seat (the analyze choice it returns). */
    default Observable<QuestionInfoDialog.AnalyzeRequest> showQuestionInfo(String applyId, boolean isLiveMic) {
        return showCurrentQuestionDialog(applyId, isLiveMic);
    }

    /** A pending seat application is withdrawn (the queue entry removed). */
    default Observable<HttpModel> cancelApply(String applyId, boolean lock) {
        return rejectSeatApply(applyId, lock);
    }
}
