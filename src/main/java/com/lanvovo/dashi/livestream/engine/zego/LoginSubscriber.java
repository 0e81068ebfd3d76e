/*
 * Starts a room login each time the Observable returned by loginRoom is subscribed, handing the
 * emitter to a LoginCallback that reports the result.
 */
package com.lanvovo.dashi.livestream.engine.zego;

import com.lanvovo.dashi.livestream.audio.ZegoJoinRoomOptions;
import com.lanvovo.dashi.livestream.model.ZegoSdkModel;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * <p>登录状态订阅</p>
 */
class LoginSubscriber implements ObservableOnSubscribe<ZegoSdkModel> {
    final AudioRoomEngineImplByZego engine;
    final ZegoJoinRoomOptions options;

    LoginSubscriber(AudioRoomEngineImplByZego engine, ZegoJoinRoomOptions options) {
        this.engine = engine;
        this.options = options;
    }

    @Override
    public void subscribe(ObservableEmitter<ZegoSdkModel> emitter) throws Exception {
        // User state updates are switched on before loginRoom, and each subscription starts a
        // separate login with the room id from the options.
        engine.zegoAudioRoom.setUserStateUpdate(true);
        engine.zegoAudioRoom.loginRoom(options.getRoomId(), new LoginCallback(this, emitter));
    }
}
