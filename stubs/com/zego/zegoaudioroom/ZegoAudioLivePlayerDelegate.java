// Stand-in for the Zego audio-room SDK (not served): the playing events of the room streams.
package com.zego.zegoaudioroom;

import com.zego.zegoliveroom.entity.ZegoPlayStreamQuality;

public interface ZegoAudioLivePlayerDelegate {
    void onPlayStateUpdate(int stateCode, ZegoAudioStream audioStream);

    void onPlayQualityUpdate(String streamId, ZegoPlayStreamQuality quality);
}
