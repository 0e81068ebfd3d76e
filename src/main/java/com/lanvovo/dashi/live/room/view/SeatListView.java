package com.lanvovo.dashi.live.room.view;

import com.lanvovo.dashi.live.room.enums.SeatUpMicStatusEnum;
import com.lanvovo.dashi.live.room.listener.component.ISeatQueueComponentListener;
import com.lanvovo.dashi.live.room.LiveRoomViewModel;
import com.lanvovo.dashi.live.room.model.RoomInformationModel;
import com.lanvovo.dashi.live.room.model.RoomSeatModel;
import com.lanvovo.dashi.livestream.model.IMRoomInfoModel;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The room's seat list as the other components see it, under the names they use; each is the seat
 * queue's own call.
 */
public interface SeatListView extends com.lanvovo.dashi.live.room.api.component.SeatComponent {

    default boolean isCurrentHeadUser(String uid) {
        return isHeadUser(uid);
    }

    default boolean isUidOnMic(String uid) {
        return isSeatUpUser(uid);
    }

    default void setSeatUpMicStatus(SeatUpMicStatusEnum status) {
        setMicStatus(status);
    }

    default void addSeat(RoomSeatModel model) {
        updateSeatModel(model);
    }

    default boolean hasSeatUser() {
        return isQueueNotEmpty();
    }

    default int getSeatUserCount() {
        return getQueueSize();
    }

    /** Empties the seats. */
    default void leaveSeat() {
        resetQueue();
    }

    default void swapSeat(int fromIndex, int toIndex) {
        onSeatMoved(fromIndex, toIndex);
    }

    /** The mic of the user at the head of the seats is playing. */
    default boolean isMicOpen() {
        return isPlayingMic();
    }

    /** The room's calls are paid consults. */
    default boolean isPayConsult() {
        RoomInformationModel information = getRoomInformation();
        return information != null && information.getRoomInfo() != null && information.getRoomInfo().isPaidCall();
    }

    /** The uid is the user consulting now (at the head of the seats). */
    default boolean isCurrentConsultUser(String uid) {
        return isHeadUser(uid);
    }

    RoomInformationModel getRoomInformation();

    LiveRoomViewModel getRoomViewModel();

    /**
     * Loads the seat list (the seats and the queue) now, as the regular poll does, and shares it
     * with the room. Nothing happens before the room information is there or when the load fails.
     */
    default void refreshSeatList() {
        RoomInformationModel information = getRoomInformation();
        IMRoomInfoModel roomInfo = information != null ? information.getRoomInfo() : null;
        if (roomInfo == null) {
            return;
        }
        fetchSeatList(roomInfo)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response != null && response.success() && response.getData() != null) {
                        RoomInformationModel current = getRoomInformation();
                        if (current != null) {
                            current.setSeatList(response.getData());
                            getRoomViewModel().shareRoomInformation(current);
                        }
                    }
                }, error -> {
                });
    }

    /** The queue is part of the seat list. */
    default void refreshQueue() {
        refreshSeatList();
    }
}
