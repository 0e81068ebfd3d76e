// Stand-in for the Zego audio-room SDK (not served): the recorded audio data.
package com.zego.zegoaudioroom;

public interface ZegoAudioLiveRecordDelegate {
    void onAudioRecord(byte[] data, int length, int sampleRate, int channel, int index);
}
