package com.lanvovo.dashi.livestream.im;

import com.lanvovo.dashi.livestream.AudioRoomEvent;
import com.lanvovo.dashi.livestream.model.IMResultModel;

import io.reactivex.Observable;

/**
 * IM login and the room's IM group for a live room, through the room IM engine.
 */
public final class ImClient {

    private ImClient() {
    }

    public static Observable<IMResultModel> login(String userId, String userSig) {
        return AudioRoomEvent.getInstance().getRoomImService().login(userId, userSig);
    }

    public static Observable<IMResultModel> joinGroup(String groupId) {
        return AudioRoomEvent.getInstance().getImEngine().enterRoom(groupId);
    }

    /**
     * Leaves the group now; the result is not waited for.
     */
    public static void quitGroup(String groupId) {
        AudioRoomEvent.getInstance().getImEngine().leaveRoom(groupId).subscribe(left -> {
        }, throwable -> {
        });
    }
}
