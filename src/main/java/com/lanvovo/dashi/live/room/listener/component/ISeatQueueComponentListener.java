/*
 * Declares what the live room needs from its seat queue component: room, mode, seat-list and user
 * updates pushed in, questions about who is seated, queued or at the head, mic state, and an
 * RxJava fetch of a room's seat list wrapped in the HTTP model.
 */
package com.lanvovo.dashi.live.room.listener.component;

import com.lanvovo.dashi.live.room.contract.view.SeatQueueView;
import com.lanvovo.dashi.live.enums.RoomModeEnum;
import com.lanvovo.dashi.live.room.enums.SeatUpMicStatusEnum;
import com.lanvovo.dashi.live.room.model.RoomInformationModel;
import com.lanvovo.dashi.live.room.model.RoomSeatModel;
import com.lanvovo.dashi.livestream.model.IMRoomInfoModel;
import com.lanvovo.dashi.livestream.model.IMSeatListModel;
import com.lanvovo.dashi.livestream.model.IMSendUserModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import io.reactivex.Observable;
import java.util.List;

/**
 * Seat queue of the live room.
 */
public interface ISeatQueueComponentListener extends SeatQueueView {
    void onRoomModeChanged(RoomModeEnum roomModeEnum);
    void clear();
    void setSeatUsers(List<RoomSeatModel> seatUpUsers);
    void resetQueue();
    boolean isQueueNotEmpty();
    boolean isFirstSeatUpUser();
    boolean isSecondSeatUser(String userId);
    boolean isHeadUser(String userId);
    /**
     * Also declared by SeatQueueView; repeating it here adds no second method, so one
     * implementation serves both types.
     */
    boolean isFirstUser(String userId);
    boolean isPlayingMic();
    void addWaitSeat(RoomSeatModel model);
    RoomSeatModel peekFirst();
    boolean isSeatUpUser(String userId);
    void updateSeatModel(RoomSeatModel model);
    void setMicStatus(SeatUpMicStatusEnum status);
    int getQueueSize();
    void onRoomInfoUpdate(RoomInformationModel information);
    void onSeatListUpdated(List<RoomSeatModel> seatModels);
    void onRoomStop();
    void onSendUserUpdate(IMSendUserModel currentUser);
    void onSeatMoved(int fromIndex, int toIndex);
    /**
     * Returns the request as an Observable, so the caller decides when to subscribe and where the
     * result is handled.
     */
    Observable<HttpModel<IMSeatListModel>> fetchSeatList(IMRoomInfoModel roomInfoModel);
}
