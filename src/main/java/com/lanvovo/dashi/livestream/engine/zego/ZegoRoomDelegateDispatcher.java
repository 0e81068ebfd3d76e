/*
 * Fans out every audio-room callback it receives to a list of registered adapters. Each override
 * first calls the empty superclass body, then calls the same method with the same arguments on
 * each listener in the order the listeners were added. The listener list is the only state, and it
 * changes only through addListener, removeListener, removeListeners and clearListeners. Because
 * the dispatcher is itself an adapter, it can also be registered as a listener of another
 * dispatcher.
 */
package com.lanvovo.dashi.livestream.engine.zego;

import androidx.annotation.NonNull;

import com.zego.zegoaudioroom.ZegoAudioStream;
import com.zego.zegoaudioroom.ZegoAudioStreamType;
import com.zego.zegoliveroom.entity.ZegoBigRoomMessage;
import com.zego.zegoliveroom.entity.ZegoRoomMessage;
import com.zego.zegoliveroom.entity.ZegoUserState;

import java.util.ArrayList;
import java.util.List;

public class ZegoRoomDelegateDispatcher extends ZegoRoomDelegateAdapter {

    /**
     * Kept in registration order, which is the order callbacks are delivered in; addListener keeps
     * each listener at most once, judged by equals.
     */
    private ArrayList<ZegoRoomDelegateAdapter> listeners = new ArrayList<>();

    public void removeListener(@NonNull ZegoRoomDelegateAdapter listener) {
        // Removes the first equal entry, and a listener that was never added leaves the list
        // unchanged.
        listeners.remove(listener);
    }

    /**
     * 添加监听器
     *
     * @param listener 监听器
     */
    public void addListener(@NonNull ZegoRoomDelegateAdapter listener) {
        // The linear contains check skips duplicates, so adding A, B, A leaves [A, B], and a later
        // onKickOut reaches A once and then B.
        if (listeners.contains(listener)) {
            return;
        }
        this.listeners.add(listener);
    }

    @Override
    public void onDisconnect(int errorCode, String roomID) {
        // A disconnect reaches listeners as onDisconnect.
        super.onDisconnect(errorCode, roomID);
        // Adding or removing listeners from inside a callback changes the list while it is being
        // iterated, which the ArrayList iterator rejects with ConcurrentModificationException, so
        // registration changes belong outside dispatch.
        for (ZegoRoomDelegateAdapter listener : listeners) {
            listener.onDisconnect(errorCode, roomID);
        }
    }

    @Override
    public void onKickOut(int errorCode, String roomId, String reason) {
        super.onKickOut(errorCode, roomId, reason);
        for (ZegoRoomDelegateAdapter listener : listeners) {
            listener.onKickOut(errorCode, roomId, reason);
        }
    }

    @Override
    public void onRecvBigRoomMessage(String roomid, ZegoBigRoomMessage[] messageList) {
        super.onRecvBigRoomMessage(roomid, messageList);
        for (ZegoRoomDelegateAdapter listener : listeners) {
            listener.onRecvBigRoomMessage(roomid, messageList);
        }
    }

    @Override
    public void onRecvCustomCommand(String userid,
                                    String userName,
                                    String content,
                                    String roomid) {
        super.onRecvCustomCommand(userid, userName, content, roomid);
        for (ZegoRoomDelegateAdapter listener : listeners) {
            listener.onRecvCustomCommand(userid, userName, content, roomid);
        }
    }

    @Override
    public void onRecvRoomMessage(String roomId, ZegoRoomMessage[] messageList) {
        super.onRecvRoomMessage(roomId, messageList);
        for (ZegoRoomDelegateAdapter listener : listeners) {
            listener.onRecvRoomMessage(roomId, messageList);
        }
    }

    @Override
    public void onStreamExtraInfoUpdated(ZegoAudioStream[] streamList, String roomid) {
        super.onStreamExtraInfoUpdated(streamList, roomid);
        for (ZegoRoomDelegateAdapter listener : listeners) {
            listener.onStreamExtraInfoUpdated(streamList, roomid);
        }
    }

    @Override
    public void onStreamUpdate(ZegoAudioStreamType type, ZegoAudioStream stream) {
        super.onStreamUpdate(type, stream);
        for (ZegoRoomDelegateAdapter listener : listeners) {
            listener.onStreamUpdate(type, stream);
        }
    }

    @Override
    public void onUpdateOnlineCount(String roomId, int totalCount) {
        super.onUpdateOnlineCount(roomId, totalCount);
        for (ZegoRoomDelegateAdapter listener : listeners) {
            listener.onUpdateOnlineCount(roomId, totalCount);
        }
    }

    @Override
    public void onUserUpdate(ZegoUserState[] userList, int updateType) {
        super.onUserUpdate(userList, updateType);
        for (ZegoRoomDelegateAdapter listener : listeners) {
            listener.onUserUpdate(userList, updateType);
        }
    }

    public void clearListeners() {
        // After clearing, callbacks still arrive here but are passed on to no one.
        listeners.clear();
    }

    public void removeListeners(@NonNull List<ZegoRoomDelegateAdapter> list) {
        // An empty list returns early; otherwise removeAll drops every entry equal to any element
        // of list, and elements that were never registered are ignored.
        if (list.isEmpty()) {
            return;
        }
        listeners.removeAll(list);
    }
}
