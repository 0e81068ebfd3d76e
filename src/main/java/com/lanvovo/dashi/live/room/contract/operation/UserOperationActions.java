package com.lanvovo.dashi.live.room.contract.operation;

import com.lanvovo.dashi.live.room.contract.view.UserOperationView;
import com.lanvovo.dashi.live.room.model.RoomQuestionModel;
import com.lanvovo.dashi.live.room.ui.dialog.QuestionInfoDialog;
import com.lanvovo.dashi.livestream.model.IMApplySeatWrapperModel;
import com.lanvovo.dashi.livestream.model.IMInviteSitModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import io.reactivex.Observable;

/**
 * Operations a host or manager performs on the room's users and seats.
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
}
