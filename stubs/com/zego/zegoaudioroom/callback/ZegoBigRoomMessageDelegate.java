// Stand-in for the Zego audio-room SDK (not served): the result of sending a big-room message.
package com.zego.zegoaudioroom.callback;

public interface ZegoBigRoomMessageDelegate {
    void onSendBigRoomMessage(int errorCode, String roomID, String messageID);
}
