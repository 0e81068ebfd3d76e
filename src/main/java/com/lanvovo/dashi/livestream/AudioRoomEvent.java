package com.lanvovo.dashi.livestream;

import android.text.TextUtils;

import com.lanvovo.dashi.livestream.engine.zego.RoomImEngineImplByTim;
import com.lanvovo.dashi.livestream.engine.AudioRoomEngine;
import com.lanvovo.dashi.livestream.im.ImEngine;
import com.lanvovo.dashi.livestream.im.ImEngineCore;
import com.lanvovo.dashi.livestream.im.TimImEngine;
import com.lanvovo.dashi.livestream.model.IMResultModel;
import com.talvavan.lingjidashi.base.lib.contextprovider.AppContextHolder;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

/**
 * The process-wide entry to the live engines: the room IM engine (Tim) and the audio room engine,
 * and the signed-in user's IM login.
 */
public class AudioRoomEvent {

    private static final class Holder {
        private static final AudioRoomEvent INSTANCE = new AudioRoomEvent();
    }

    public static AudioRoomEvent getInstance() {
        return Holder.INSTANCE;
    }

    private final TimImEngine roomImService;
    private final ImEngine imEngine;
    private final State state = new State();

    private AudioRoomEvent() {
        roomImService = new TimImEngine(new RoomImEngineImplByTim(), 0);
        imEngine = new ImEngineCore(roomImService, null);
        // The IM SDK is set up once per process, with the application context, before any login.
        imEngine.initialize(AppContextHolder.getInstance().getContext());
    }

    public ImEngine getImEngine() {
        return imEngine;
    }

    public TimImEngine getRoomImService() {
        return roomImService;
    }

    /**
     * The audio room engine the app created (the live room's, see {@link LiveStreamManager}).
     */
    public AudioRoomEngine getAudioRoomEngine() {
        return LiveStreamManager.getInstance().getAudioRoomEngine();
    }

    public State getState() {
        return state;
    }

    /**
     * Logs the user into IM with the cloud id and sign, then sends the profile. The birthday
     * is not part of the IM profile.
     */
    public Observable<IMResultModel> login(String cloudId, String cloudSign, String nickname, String avatar,
                                           int sex, String birthday) {
        if (TextUtils.isEmpty(cloudId) || TextUtils.isEmpty(cloudSign)) {
            return Observable.just(new IMResultModel(false));
        }
        Observable<IMResultModel> login = roomImService.login(cloudId, cloudSign)
                .flatMap(result -> result.isSuccess()
                        ? roomImService.modifyProfile(nickname, avatar, sex, System.currentTimeMillis())
                        : Observable.just(result))
                .cache();
        login.subscribe(ignoreResult(), ignoreError());
        return login;
    }

    /**
     * Sends the changed profile when the user is logged in to IM, and logs in otherwise.
     */
    public Observable<IMResultModel> updateUser(String cloudId, String cloudSign, String nickname, String avatar,
                                                int sex, String birthday) {
        if (!roomImService.isLogin()) {
            return login(cloudId, cloudSign, nickname, avatar, sex, birthday);
        }
        Observable<IMResultModel> update = roomImService.modifyProfile(nickname, avatar, sex, System.currentTimeMillis()).cache();
        update.subscribe(ignoreResult(), ignoreError());
        return update;
    }

    private static Consumer<IMResultModel> ignoreResult() {
        return result -> {
        };
    }

    private static Consumer<Throwable> ignoreError() {
        return throwable -> {
        };
    }

    /**
     * The user's presence in a live room.
     */
    public class State {

        /**
         * Leaves the IM group of the room the user is in.
         */
        public void leave() {
            String groupId = roomImService.getJoinedGroupId();
            if (groupId != null) {
                imEngine.leaveRoom(groupId).subscribe(left -> {
                }, ignoreError());
            }
        }
    }
}
