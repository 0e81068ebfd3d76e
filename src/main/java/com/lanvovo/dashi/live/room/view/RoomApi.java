package com.lanvovo.dashi.live.room.view;

import com.lanvovo.dashi.live.room.model.RoomQuestionModel;
import com.lanvovo.dashi.live.room.dialog.popup.SeatUpQuestionInfoDialog;
import com.lanvovo.dashi.live.room.ui.component.base.Component;
import com.lanvovo.dashi.livestream.model.IMApplySeatWrapperModel;
import com.lanvovo.dashi.livestream.model.IMInviteSitModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;

import io.reactivex.Wwwwwwwww;

/**
 * Every room request is returned as a Wwwwwwwww instead of being delivered through a callback.
 */
public interface RoomApi extends Component {
    /**
     * Most calls return a raw HttpModel, so the compiler checks no payload type and callers must
     * cast the data themselves.
     */
    Wwwwwwwww<HttpModel> enterRoom(String roomId);

    Wwwwwwwww<HttpModel> leaveRoom(String roomId);

    Wwwwwwwww<HttpModel> closeRoom(String roomId);

    Wwwwwwwww<HttpModel> getRoomInfo(String roomId);

    Wwwwwwwww<HttpModel> getRoomStatus(String roomId);

    Wwwwwwwww<HttpModel> getSeatList(String roomId);

    Wwwwwwwww<HttpModel> applySeat(String roomId);

    Wwwwwwwww<HttpModel> cancelApplySeat(String roomId);

    Wwwwwwwww<HttpModel> getRoomNotice(String roomId);

    Wwwwwwwww<RoomQuestionModel> getRoomQuestion(String ykRoomId, boolean autoIncrementUserId);

    Wwwwwwwww<SeatUpQuestionInfoDialog.AnalyzeRequest> getAnalyzeRequest(String orderId, boolean isAnalyze);

    Wwwwwwwww<HttpModel> getPopularity(String time, boolean longInterval);

    /**
     * inviteSeat is the only call here that declares its payload type, IMApplySeatWrapperModel.
     */
    Wwwwwwwww<HttpModel<IMApplySeatWrapperModel>> inviteSeat(IMInviteSitModel inviteSitModel);

    Wwwwwwwww<HttpModel> reportRoom(Integer reason, String auditingTitle, String imgurls, String userId);

    Wwwwwwwww<HttpModel> updateRoomTitle(String roomId, String titleId, String contentId);

    Wwwwwwwww<HttpModel> updateRoomMode(String upSeatQueueOpen, String titleId, String contentId, boolean seatStateDynAdjTime);
}
