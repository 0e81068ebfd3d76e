// Stand-in for the Zego live-room SDK (not served): the engine start and stop.
package com.zego.zegoliveroom.callback;

public interface IZegoAVEngineCallback {
    void onAVEngineStart();

    void onAVEngineStop();
}
