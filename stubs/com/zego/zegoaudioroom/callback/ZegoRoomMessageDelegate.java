// Stand-in for the Zego audio-room SDK (not served): the result of sending a room message.
package com.zego.zegoaudioroom.callback;

public interface ZegoRoomMessageDelegate {
    void onSendRoomMessage(int errorCode, String roomID, long messageID);
}
