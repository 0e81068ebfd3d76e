// Stand-in for the Zego audio-room SDK (not served): the result of a room login.
package com.zego.zegoaudioroom;

public interface ZegoLoginAudioRoomCallback {
    void onLoginCompletion(int errorCode);
}
