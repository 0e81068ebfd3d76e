// Stand-in for the Zego live-room SDK (not served): the captured audio before it is sent.
package com.zego.zegoliveroom.callback;

import java.nio.ByteBuffer;

public interface IZegoAudioPrepCallback {
    void onAudioPrep(ByteBuffer data, int dataLength, int frequency, int channel, ByteBuffer outPCMData);
}
