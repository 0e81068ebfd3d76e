/*
 * Routes each ImEventInfo from an RxJava stream to one protected hook that does nothing by
 * default, chosen by the first matching flag. Connection-state flags are tested first, then group
 * tips, refresh, conversation refresh and finally messages. Message events split three ways:
 * success goes to onMessage, a failure flagged empty goes to onEmptyMessage, and any other failure
 * goes to onMessageError with its code and text. Events matching no flag are ignored, and the
 * subscription, errors and completion are not handled.
 */
package com.lanvovo.dashi.livestream.observer;

import com.lanvovo.dashi.livestream.event.ImEventInfo;
import com.lanvovo.dashi.livestream.model.IMGroupTipsModel;
import com.lanvovo.dashi.livestream.model.IMMessageInfoModel;
import com.lanvovo.dashi.livestream.model.IMSessionInfoModel;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ImEventObserver implements Observer<ImEventInfo> {

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(ImEventInfo imEventInfo) {
        // Force-offline outranks every other flag, so an event also flagged as disconnected calls
        // only onForceOffline.
        if (imEventInfo.isForceOffline()) {
            onForceOffline();
        } else if (imEventInfo.isUserSigExpired()) {
            onUserSigExpired();
        } else if (imEventInfo.isConnected()) {
            onConnected();
        } else if (imEventInfo.isDisconnected()) {
            onDisconnected();
        } else if (imEventInfo.isWifiNeedAuth()) {
            onWifiNeedAuth();
        } else if (imEventInfo.isUpGroupTipsEvent()) {
            onGroupTips(imEventInfo.getGroupTipsModel());
        } else if (imEventInfo.isRefresh()) {
            onRefresh();
        } else if (imEventInfo.isRefreshConversation()) {
            onConversationRefresh(imEventInfo.getIMConversation());
        } else if (imEventInfo.isMsg()) {
            // For example isMsg true, isSuccess false and isEmpty true calls onEmptyMessage. With
            // isEmpty false it calls onMessageError(getCode(), getMsg()), and the message model is
            // never read on either failure path.
            if (!imEventInfo.isSuccess()) {
                if (imEventInfo.isEmpty()) {
                    onEmptyMessage();
                } else {
                    onMessageError(imEventInfo.getCode(), imEventInfo.getMsg());
                }
            } else {
                onMessage(imEventInfo.getIMMessage());
            }
        }
    }

    protected void onForceOffline() {

    }

    protected void onUserSigExpired() {

    }

    protected void onConnected() {
    }

    protected void onDisconnected() {

    }

    protected void onWifiNeedAuth() {

    }

    protected void onRefresh() {

    }

    protected void onEmptyMessage() {
    }

    protected void onMessageError(int code, String msg) {
    }

    protected void onGroupTips(IMGroupTipsModel imGroupTipsModel) {
    }

    protected void onMessage(IMMessageInfoModel imMessageInfo) {
    }

    protected void onConversationRefresh(IMSessionInfoModel conversationInfo) {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
