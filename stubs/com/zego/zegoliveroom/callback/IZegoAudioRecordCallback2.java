// Stand-in for the Zego live-room SDK (not served): the recorded audio data.
package com.zego.zegoliveroom.callback;

public interface IZegoAudioRecordCallback2 {
    void onAudioRecordCallback(byte[] data, int length, int sampleRate, int channel, int index);
}
