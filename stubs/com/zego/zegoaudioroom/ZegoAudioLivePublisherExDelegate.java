// Stand-in for the Zego audio-room SDK (not served): the CDN relay events.
package com.zego.zegoaudioroom;

import com.zego.zegoavkit2.entities.ZegoStreamRelayCDNInfo;

public interface ZegoAudioLivePublisherExDelegate {
    void onRelayCDNStateUpdate(ZegoStreamRelayCDNInfo[] streamRelayCDNInfo, String streamId);
}
