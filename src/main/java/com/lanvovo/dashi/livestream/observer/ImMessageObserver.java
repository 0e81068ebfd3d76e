/*
 * Watches IM events for custom balance messages, saves each balance through LoginPrefs and passes
 * it to an optional callback while the owning lifecycle is alive. The constructor registers with
 * the owner's lifecycle and subscribes to the shared ImEngine event observable. Only successful
 * message events reach handleUserCoinMessage. On ON_DESTROY, unregisterMsgCallback disposes the
 * subscription, so the lambda that holds the callback stops receiving events.
 */
package com.lanvovo.dashi.livestream.observer;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.lanvovo.dashi.livestream.AudioRoomEvent;
import com.lanvovo.dashi.livestream.event.ImEventInfo;
import com.lanvovo.dashi.livestream.im.ImEngine;
import com.lanvovo.dashi.livestream.model.IIMBaseModel;
import com.lanvovo.dashi.livestream.model.IMMessageInfoModel;
import com.lanvovo.dashi.livestream.model.IMUserCoinModel;
import com.talvavan.lingjidashi.base.lib.config.LoginPrefs;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * IM监听
 *
 */
public class ImMessageObserver implements LifecycleObserver {

    private ImEngine imManager;
    private Disposable msgDisposable;

    public interface CoinCallback {
        void onCoinUpdated(String coinNum);
    }

    public ImMessageObserver(LifecycleOwner owner, CoinCallback callback) {
        // Registering lets the lifecycle call unregisterMsgCallback at ON_DESTROY; without it the
        // subscription would outlive the owner.
        owner.getLifecycle().addObserver(this);
        imManager = AudioRoomEvent.getInstance().getImEngine();
        // The subscription is kept in msgDisposable so it can be disposed later; the callback is
        // captured by the lambda, not stored in a field.
        msgDisposable = imManager.getEventObservable().subscribe((Consumer<ImEventInfo>) imEventInfo -> {
            if(imEventInfo.isMsg() && imEventInfo.isSuccess()) {
                handleUserCoinMessage(imEventInfo.getIMMessage(), callback);
            }
        });
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void unregisterMsgCallback() {

        // The isDisposed check makes a second destroy call a no-op.
        if(msgDisposable != null && !msgDisposable.isDisposed()){
            msgDisposable.dispose();
        }
    }

    private void handleUserCoinMessage(IMMessageInfoModel imMessageInfoModel, CoinCallback callback) {
        // Only an IMUserCoinModel payload is acted on; a null payload returns early and any other
        // payload type is ignored.
        IIMBaseModel ImBaseObj = imMessageInfoModel.getMsgInfo();
        if (ImBaseObj == null) {
            return;
        }
        /**
         * 自定义的用户余额消息
         */
        if (ImBaseObj instanceof IMUserCoinModel) {
            String coinNum = ((IMUserCoinModel) ImBaseObj).getCoinNum();
            // The balance is saved before the callback runs and is saved even when callback is
            // null.
            LoginPrefs.saveCoinNum(coinNum);
            if (callback != null) {
                callback.onCoinUpdated(coinNum);
            }
        }
    }
}
