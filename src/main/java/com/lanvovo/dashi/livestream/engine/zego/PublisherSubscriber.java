/*
 * Subscription body for observePublishState: it installs a new PublisherDelegate bound to the
 * subscriber's emitter as the SDK publisher delegate, replacing any earlier one.
 */
package com.lanvovo.dashi.livestream.engine.zego;

import com.lanvovo.dashi.livestream.event.AudioStreamInfo;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * <p>推流状态订阅</p>
 */
class PublisherSubscriber implements ObservableOnSubscribe<AudioStreamInfo> {
    final AudioRoomEngineImplByZego engine;

    PublisherSubscriber(AudioRoomEngineImplByZego engine) {
        this.engine = engine;
    }

    @Override
    public void subscribe(ObservableEmitter<AudioStreamInfo> emitter) throws Exception {
        engine.zegoAudioRoom.setAudioPublisherDelegate(new PublisherDelegate(this, emitter));
    }
}
