// Stand-in for the Zego audio-room SDK (not served): the device errors.
package com.zego.zegoaudioroom;

public interface ZegoAudioDeviceEventDelegate {
    void onAudioDevice(String errorInfo, int deviceType);
}
