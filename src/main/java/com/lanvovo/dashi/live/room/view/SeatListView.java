package com.lanvovo.dashi.live.room.view;

import com.lanvovo.dashi.live.room.enums.SeatUpMicStatusEnum;
import com.lanvovo.dashi.live.room.listener.component.ISeatQueueComponentListener;
import com.lanvovo.dashi.live.room.model.RoomSeatModel;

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
}
