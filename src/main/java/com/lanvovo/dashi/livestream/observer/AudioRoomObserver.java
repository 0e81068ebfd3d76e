/*
 * Turns each AudioRoomStatusInfo pushed by an RxJava stream into a call to a protected hook that
 * does nothing by default, so subclasses override only the hooks they need. onNext tests kick-out,
 * disconnect, stream add and remove, user add and remove, and online count in a fixed order, and
 * calls only the first that matches. The mic check sits outside that chain. onSubscribe, onError
 * and onComplete are empty, so the subscription is not kept and stream errors are ignored.
 */
package com.lanvovo.dashi.livestream.observer;

import com.lanvovo.dashi.livestream.event.AudioRoomStatusInfo;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class AudioRoomObserver implements Observer<AudioRoomStatusInfo> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(AudioRoomStatusInfo statusInfo) {
        // The order sets priority: an info flagged as both kick-out and disconnect reaches
        // onKickOut only.
        if (statusInfo.isKickOut()) {
            onKickOut(statusInfo.getRoomId());
        } else if (statusInfo.isDisconnect()) {
            onDisconnect(statusInfo.getRoomId());
        } else if (statusInfo.isAddStream()) {
            onAddStream(statusInfo.getStreamId(), statusInfo.getUserId(), statusInfo.getUserName());
        } else if (statusInfo.isRemoveStream()) {
            onRemoveStream(statusInfo.getStreamId(), statusInfo.getUserId(),
                    statusInfo.getUserName());
        } else if (statusInfo.isAddUser()) {
            onAddUser(statusInfo.getUserId(), statusInfo.getUserName());
        } else if (statusInfo.isRemoveUser()) {
            onRemoveUser(statusInfo.getUserId(), statusInfo.getUserName());
        } else if (statusInfo.isUpdateOnlineCount()){
            onOnlineCountUpdated(statusInfo.getOnlineCount());
        }
        // Runs whatever the chain above chose, so an info flagged as add-user and mic update calls
        // both onAddUser and onMicUpdated with the same user id and name.
        if (statusInfo.isUpdateMic()) {
            onMicUpdated(statusInfo.isEnableMic(), statusInfo.getUserId(),
                    statusInfo.getUserName());
        }
    }

    /**
     * Default hooks are empty; an event routed to a hook that is not overridden is silently
     * dropped.
     */
    protected void onOnlineCountUpdated(int onlineCount) {
    }

    protected void onKickOut(String roomId) {
    }

    protected void onDisconnect(String roomId) {
    }

    protected void onAddUser(String userId, String userName) {
    }

    protected void onRemoveUser(String userId, String userName) {
    }

    protected void onAddStream(String streamId, String userId, String userName) {
    }

    protected void onRemoveStream(String streamId, String userId, String userName) {
    }

    protected void onMicUpdated(boolean enableMic, String userId, String userName) {
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
