// Stand-in for the Zego audio-room SDK (not served): the captured audio before it is sent.
package com.zego.zegoaudioroom;

import java.nio.ByteBuffer;

public interface ZegoAudioPrepareDelegate {
    void onAudioPrepared(ByteBuffer data, int dataLength, int frequency, int channel, ByteBuffer outPCMData);
}
