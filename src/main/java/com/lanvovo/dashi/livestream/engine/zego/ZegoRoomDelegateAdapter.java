/*
 * Supplies a do-nothing implementation of the audio-room delegate so that a subclass can override
 * only the callbacks it needs. Each of the nine callbacks has an empty body and returns at once,
 * which is why ZegoRoomDelegateDispatcher can call super first without any side effect.
 */
package com.lanvovo.dashi.livestream.engine.zego;

import com.zego.zegoaudioroom.ZegoAudioRoomDelegate;
import com.zego.zegoaudioroom.ZegoAudioStream;
import com.zego.zegoaudioroom.ZegoAudioStreamType;
import com.zego.zegoliveroom.entity.ZegoBigRoomMessage;
import com.zego.zegoliveroom.entity.ZegoRoomMessage;
import com.zego.zegoliveroom.entity.ZegoUserState;

/**
 * Extending this class instead of implementing the interface directly means a subclass gets a body
 * for every callback, and any callback it does not override stays a silent no-op.
 */
public class ZegoRoomDelegateAdapter implements ZegoAudioRoomDelegate {
    @Override
    public void onDisconnect(int errorCode, String roomId) {

    }

    @Override
    public void onKickOut(int errorCode, String roomId, String reason) {

    }

    @Override
    public void onRecvBigRoomMessage(String roomId, ZegoBigRoomMessage[] zegoBigRoomMessages) {

    }

    @Override
    public void onRecvCustomCommand(String userId, String userName, String content, String roomId) {

    }

    @Override
    public void onRecvRoomMessage(String roomId, ZegoRoomMessage[] zegoRoomMessages) {

    }

    @Override
    public void onStreamExtraInfoUpdated(ZegoAudioStream[] zegoAudioStreams, String roomId) {

    }

    @Override
    public void onStreamUpdate(ZegoAudioStreamType zegoAudioStreamType, ZegoAudioStream zegoAudioStream) {

    }

    @Override
    public void onUpdateOnlineCount(String roomId, int onlineCount) {

    }

    @Override
    public void onUserUpdate(ZegoUserState[] zegoUserStates, int updateType) {

    }
}
