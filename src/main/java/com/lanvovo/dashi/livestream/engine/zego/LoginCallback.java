/*
 * Completes a room login started by LoginSubscriber: on result code 0 it applies the audio
 * settings from the join options, and on every result it reports the code to the subscriber's
 * emitter.
 */
package com.lanvovo.dashi.livestream.engine.zego;

import com.lanvovo.dashi.livestream.model.ZegoSdkModel;
import com.zego.zegoaudioroom.ZegoLoginAudioRoomCallback;

import io.reactivex.ObservableEmitter;

/**
 * <p>登录回调监听</p>
 */
class LoginCallback implements ZegoLoginAudioRoomCallback {
    final LoginSubscriber subscriber;
    final ObservableEmitter<ZegoSdkModel> emitter;

    LoginCallback(LoginSubscriber subscriber, ObservableEmitter<ZegoSdkModel> emitter) {
        this.subscriber = subscriber;
        this.emitter = emitter;
    }

    @Override
    public void onLoginCompletion(int i) {
        // Only code 0 counts as success; any other code skips the device setup but is still
        // emitted.
        boolean success = i == 0;
        if (success) {
            // Echo cancellation, recording device, aux, speaker and mic are configured only after
            // a successful login; the mic goes through enableMicrophone so its state is also
            // written to stream extra info and reported to the mic listener.
            subscriber.engine.zegoAudioRoom.enableAEC(true);
            subscriber.engine.zegoAudioRoom.enableAECWhenHeadsetDetected(true);
            subscriber.engine.zegoAudioRoom.enableSelectedAudioRecord(0, subscriber.options.getRecordDeviceId());
            subscriber.engine.zegoAudioRoom.enableAux(subscriber.options.isAuxEnabled());
            subscriber.engine.zegoAudioRoom.enableSpeaker(subscriber.options.isSpeakerOn());
            subscriber.engine.enableMicrophone(subscriber.options.isMicOn());
        }

        // The stream emits one model per login and never completes.
        ZegoSdkModel zegoSdkModel = new ZegoSdkModel(i);
        zegoSdkModel.setSuccess(success);
        emitter.onNext(zegoSdkModel);
    }
}
