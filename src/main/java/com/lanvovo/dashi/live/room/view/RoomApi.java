/*
 * Declares the room requests as a Component. Most take a room id string and emit an untyped
 * HttpModel. The question and analyze-request calls emit their own model types instead, and the
 * seat invite emits a parameterised HttpModel.
 */
package com.lanvovo.dashi.live.room.view;

import com.lanvovo.dashi.live.room.model.RoomQuestionModel;
import com.lanvovo.dashi.live.room.dialog.popup.SeatUpQuestionInfoDialog;
import com.lanvovo.dashi.live.room.ui.component.base.Component;
import com.lanvovo.dashi.livestream.model.IMApplySeatWrapperModel;
import com.lanvovo.dashi.livestream.model.IMInviteSitModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;

import io.reactivex.Observable;

/**
 * Every room request is returned as a Observable instead of being delivered through a callback.
 */
public interface RoomApi extends Component {
    Observable<HttpModel> enterRoom(String roomId);

    Observable<HttpModel> leaveRoom(String roomId);

    Observable<HttpModel> closeRoom(String roomId);

    Observable<HttpModel> getRoomInfo(String roomId);

    Observable<HttpModel> getRoomStatus(String roomId);

    Observable<HttpModel> getSeatList(String roomId);

    Observable<HttpModel> applySeat(String roomId);

    Observable<HttpModel> cancelApplySeat(String roomId);

    Observable<HttpModel> getRoomNotice(String roomId);

    /**
     * Emits a RoomQuestionModel directly rather than one wrapped in HttpModel, and the room id
     * parameter here is named ykRoomId.
     */
    Observable<RoomQuestionModel> getRoomQuestion(String ykRoomId, boolean autoIncrementUserId);

    /**
     * The result type is the AnalyzeRequest nested in SeatUpQuestionInfoDialog, so this contract
     * depends on that dialog class.
     */
    Observable<SeatUpQuestionInfoDialog.AnalyzeRequest> getAnalyzeRequest(String orderId, boolean isAnalyze);

    Observable<HttpModel> getPopularity(String time, boolean longInterval);

    /**
     * This is the only call here whose HttpModel is parameterised, carrying an
     * IMApplySeatWrapperModel.
     */
    Observable<HttpModel<IMApplySeatWrapperModel>> inviteSeat(IMInviteSitModel inviteSitModel);

    /**
     * The reason is a boxed Integer, so passing null compiles here where an int parameter would
     * not allow it.
     */
    Observable<HttpModel> reportRoom(Integer reason, String auditingTitle, String imgurls, String userId);

    Observable<HttpModel> updateRoomTitle(String roomId, String titleId, String contentId);

    /**
     * Unlike updateRoomTitle, no room id is passed, and the queue flag is a String rather than a
     * boolean.
     */
    Observable<HttpModel> updateRoomMode(String upSeatQueueOpen, String titleId, String contentId, boolean seatStateDynAdjTime);
}
