/*
 * Each instance keeps three pieces of state: a group id, set with setGroupId before loading or
 * sending, a single live message subscription, and a CompositeDisposable for history loads and
 * sends. Results reach the caller's ImMessageListener on the Android main thread.
 * setMessageListener replaces any earlier subscription, and removeListener ends it. release ends
 * the subscription and clears pending loads and sends; the object can still be used afterwards,
 * because clear, unlike dispose, still accepts new disposables.
 */
package com.lanvovo.dashi.livestream.im.manager;

import com.lanvovo.dashi.livestream.AudioRoomEvent;
import com.lanvovo.dashi.livestream.event.ImEventInfo;
import com.lanvovo.dashi.livestream.im.listener.ImMessageListener;
import com.lanvovo.dashi.livestream.model.IIMBaseModel;
import com.lanvovo.dashi.livestream.model.IMMessageInfoModel;
import com.lanvovo.dashi.livestream.model.IMSendUserModel;
import com.lanvovo.dashi.livestream.model.IMToUserModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observables.ConnectableObservable;

/**
 * The chat of one live room's IM group: its incoming messages, the recent history and sending.
 */
public class ImChatManager {

    /**
     * Holds history loads and sends; release clears it rather than disposing it.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * The one message subscription; null while no listener is set.
     */
    private Disposable messageDisposable;
    /**
     * Target of history loads and sends; it is not checked for null here.
     */
    private String groupId;

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupId() {
        return groupId;
    }

    /**
     * Hears the group's new messages and a forced offline until removeListener.
     */
    public void setMessageListener(ImMessageListener listener) {
        // Drops any earlier subscription first, so only one listener hears events.
        removeListener();
        messageDisposable = AudioRoomEvent.getInstance().getImEngine().getEventObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(eventInfo -> {
                    // A forced offline is checked first, so such an event never reaches
                    // onNewMessages.
                    if (eventInfo.isForceOffline()) {
                        listener.onForceOffline();
                    } else if (eventInfo.isMsg() && eventInfo.isSuccess() && eventInfo.getIMMessage() != null) {
                        listener.onNewMessages(Collections.singletonList(eventInfo.getIMMessage()));
                    }
                }, throwable -> {
                });
    }

    /**
     * The group's latest messages, at most count of them, oldest first.
     */
    public void loadRecentMessages(int count, ImMessageListener listener) {
        // toList gathers the whole stream, so the listener is called once, after the history
        // completes; on error the listener is not called at all.
        disposables.add(AudioRoomEvent.getInstance().getRoomImService().getGroupMessages(groupId)
                .filter(eventInfo -> eventInfo.isMsg() && eventInfo.getIMMessage() != null)
                .map(ImEventInfo::getIMMessage)
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    List<IMMessageInfoModel> recent = new ArrayList<>(list);
                    // Keeps the last count items. With 30 messages and count 20, subList(10, 30)
                    // keeps items 10 to 29; with fewer than count, all are kept.
                    if (recent.size() > count) {
                        recent = recent.subList(recent.size() - count, recent.size());
                    }
                    listener.onNewMessages(recent);
                }, throwable -> {
                }));
    }

    /**
     * Sends a message to the group (to one user in it when toUser is given); the listener hears
     * the message once it is sent, and the answer tells whether it was.
     */
    public Observable<Boolean> sendMessage(IMSendUserModel sendUser, IIMBaseModel content, IMToUserModel toUser, ImMessageListener listener) {
        // replay plus the immediate connect sends the message even if the caller never subscribes,
        // and later subscribers still get the result.
        ConnectableObservable<Boolean> sent = AudioRoomEvent.getInstance().getImEngine()
                .sendCustomMessage(true, groupId, sendUser, content, toUser)
                .observeOn(AndroidSchedulers.mainThread())
                .map(eventInfo -> {
                    // The listener is told only when the send succeeded and came back with a
                    // message.
                    if (eventInfo.isSuccess() && eventInfo.getIMMessage() != null) {
                        listener.onNewMessages(Collections.singletonList(eventInfo.getIMMessage()));
                    }
                    // A failed event maps to false, and a stream error also yields false through
                    // onErrorReturnItem.
                    return eventInfo.isSuccess();
                }).onErrorReturnItem(false).replay();
        // Kept in disposables so that release can cut off an unfinished send.
        disposables.add(sent.connect());
        return sent;
    }

    public void removeListener() {
        if (messageDisposable != null) {
            messageDisposable.dispose();
            messageDisposable = null;
        }
    }

    public void release() {
        removeListener();
        disposables.clear();
    }
}
