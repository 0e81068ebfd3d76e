/*
 * Receives ZEGO publisher callbacks for one observePublishState subscription and turns them into
 * AudioStreamInfo events on that emitter. A successful state emits a started event. Any other
 * state emits a stopped event and starts a restart chain: it waits, calls RestartPublishFunction,
 * retries through RetryOnErrorFunction and RetryHandlerFunction, and ends in
 * PublishRestartConsumer or PublishErrorLogConsumer. The chain's Disposable is stored on the
 * engine so a newer failure or destroy can cancel it.
 */
package com.lanvovo.dashi.livestream.engine.zego;

import com.lanvovo.dashi.livestream.event.AudioStreamInfo;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.zego.zegoaudioroom.ZegoAudioLivePublisherDelegate;
import com.zego.zegoaudioroom.ZegoAuxData;
import com.zego.zegoliveroom.entity.ZegoPublishStreamQuality;

import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/**
 * <p> ZEGO 语音房间推流代理 </p>
 */
class PublisherDelegate implements ZegoAudioLivePublisherDelegate {
    final PublisherSubscriber subscriber;
    final ObservableEmitter<AudioStreamInfo> emitter;

    PublisherDelegate(PublisherSubscriber subscriber, ObservableEmitter<AudioStreamInfo> emitter) {
        this.subscriber = subscriber;
        this.emitter = emitter;
    }

    @Override
    public void onPublishQualityUpdate(String s, ZegoPublishStreamQuality zegoPublishStreamQuality) {
        // Packet loss is scaled by toVolumeLevel, so for example 26 becomes 10.
        int i = subscriber.engine.toVolumeLevel(zegoPublishStreamQuality.pktLostRate);
        emitter.onNext(subscriber.engine.mapper.toStreamQualityInfo(s, subscriber.engine.userId, subscriber.engine.userName, zegoPublishStreamQuality.rtt, i));
    }

    @Override
    public void onPublishStateUpdate(int i, String s, HashMap<String, Object> hashMap) {
        // Code 0 is a successful publish; started events carry no extra info model.
        if (i == 0) {
            emitter.onNext(subscriber.engine.mapper.toStreamStartedInfo(s,subscriber.engine.userId,subscriber.engine.userName,null));
        } else {
            //开始此处做暂停推流，报错处理
            emitter.onNext(subscriber.engine.mapper.toPublishStoppedInfo(s,subscriber.engine.userId,subscriber.engine.userName));
            // Cancel the previous restart chain so that only one runs at a time on the engine.
            if (subscriber.engine.restartDisposable != null) {
                subscriber.engine.restartDisposable.dispose();
            }
            // The 2000 ms timer feeds RestartPublishFunction; on a retryable failure retryWhen
            // resubscribes from the timer, so each retry waits another 2000 ms, up to 50 retries,
            // and results are observed on the Android main thread.
            subscriber.engine.restartDisposable = RxViews
                    .timer(2000, TimeUnit.MILLISECONDS)
                    .flatMap(new RestartPublishFunction(this))
                    .retryWhen(new RetryOnErrorFunction(this))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new PublishRestartConsumer(this, s), new PublishErrorLogConsumer(this));
        }
    }

    @Override
    public ZegoAuxData onAuxCallback(int i) {
        // Returns null, so no aux data is supplied.
        return null;
    }
}
