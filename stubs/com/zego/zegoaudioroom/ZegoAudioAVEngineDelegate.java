// Stand-in for the Zego audio-room SDK (not served): the engine start and stop.
package com.zego.zegoaudioroom;

public interface ZegoAudioAVEngineDelegate {
    void onAVEngineStart();

    void onAVEngineStop();
}
