// Stand-in for the Zego audio-room SDK (not served): the room events.
package com.zego.zegoaudioroom;

import com.zego.zegoliveroom.entity.ZegoBigRoomMessage;
import com.zego.zegoliveroom.entity.ZegoRoomMessage;
import com.zego.zegoliveroom.entity.ZegoUserState;

public interface ZegoAudioRoomDelegate {
    void onDisconnect(int errorCode, String roomId);

    void onKickOut(int errorCode, String roomId, String reason);

    void onRecvBigRoomMessage(String roomId, ZegoBigRoomMessage[] messageList);

    void onRecvCustomCommand(String userId, String userName, String content, String roomId);

    void onRecvRoomMessage(String roomId, ZegoRoomMessage[] messageList);

    void onStreamExtraInfoUpdated(ZegoAudioStream[] streamList, String roomId);

    void onStreamUpdate(ZegoAudioStreamType type, ZegoAudioStream stream);

    void onUpdateOnlineCount(String roomId, int onlineCount);

    void onUserUpdate(ZegoUserState[] userList, int updateType);
}
