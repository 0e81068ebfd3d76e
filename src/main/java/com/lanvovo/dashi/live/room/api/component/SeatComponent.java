package com.lanvovo.dashi.live.room.api.component;

import com.lanvovo.dashi.live.room.enums.SeatUpMicStatusEnum;
import com.lanvovo.dashi.live.room.listener.component.ISeatQueueComponentListener;
import com.lanvovo.dashi.livestream.model.IMRoomInfoModel;
import com.lanvovo.dashi.livestream.model.IMSeatListModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;

import io.reactivex.Observable;

/**
 * The seats as the stream core uses them: who sits, their mic state, and the seat list request.
 * Each name is the seat queue's own call.
 */
public interface SeatComponent extends ISeatQueueComponentListener {

    default boolean isSeatUser(String uid) {
        return isSeatUpUser(uid);
    }

    default boolean isMicUser(String uid) {
        return isSeatUpUser(uid);
    }

    default void updateMicStatus(SeatUpMicStatusEnum status) {
        setMicStatus(status);
    }

    default Observable<HttpModel<IMSeatListModel>> requestSeatList(IMRoomInfoModel roomInfoModel) {
        return fetchSeatList(roomInfoModel);
    }
}
