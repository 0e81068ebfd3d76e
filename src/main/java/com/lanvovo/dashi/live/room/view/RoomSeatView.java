/*
 * Declares the seat list contract as a Component. It combines boolean queries on seat state, some
 * keyed by a String, with a reactive load of IMSeatListModel wrapped in HttpModel. It also has
 * add, remove, replace and clear operations on RoomSeatModel entries.
 */
package com.lanvovo.dashi.live.room.view;

import com.lanvovo.dashi.live.room.enums.SeatUpMicStatusEnum;
import com.lanvovo.dashi.live.room.model.RoomSeatModel;
import com.lanvovo.dashi.live.room.ui.component.base.Component;
import com.lanvovo.dashi.livestream.model.IMSeatListModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;

import io.reactivex.Observable;

import java.util.List;

public interface RoomSeatView extends Component {
    boolean isSeatUp();

    boolean isSeatEmpty();

    boolean isSeatBusy();

    void refreshSeats();

    Observable<HttpModel<IMSeatListModel>> loadSeatList();

    int getSeatCount();

    boolean hasSeatUser(String requestKey);

    boolean isSeatLocked(String requestKey);

    boolean isSeatMuted(String requestKey);

    boolean isSeatReserved(String requestKey);

    void addSeat(RoomSeatModel userDto);

    /**
     * Takes a whole list, unlike addSeat and removeSeat, which take one model each, while
     * removeSeats is the list form of removal.
     */
    void setSeats(List<RoomSeatModel> roomSeatList);

    /**
     * Addresses a seat by int id, whereas the keyed queries use a String.
     */
    void updateSeat(int seatId, int muteState);

    void setMicStatus(SeatUpMicStatusEnum seatUpMicStatusEnum);

    void removeSeat(RoomSeatModel userDto);

    void removeSeats(List<RoomSeatModel> userDtoList);

    void clear();

    RoomSeatModel peekFirst();
}
