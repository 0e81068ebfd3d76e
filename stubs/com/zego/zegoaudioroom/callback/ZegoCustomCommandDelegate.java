// Stand-in for the Zego audio-room SDK (not served): the result of sending a custom command.
package com.zego.zegoaudioroom.callback;

public interface ZegoCustomCommandDelegate {
    void onSendCustomCommand(int errorCode, String roomID);
}
