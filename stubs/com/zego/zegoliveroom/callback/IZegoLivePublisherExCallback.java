// Stand-in for the Zego live-room SDK (not served): the CDN relay events of a published stream.
package com.zego.zegoliveroom.callback;

import com.zego.zegoavkit2.entities.ZegoStreamRelayCDNInfo;

public interface IZegoLivePublisherExCallback {
    void onRelayCDNStateUpdate(ZegoStreamRelayCDNInfo[] streamRelayCDNInfo, String streamId);
}
