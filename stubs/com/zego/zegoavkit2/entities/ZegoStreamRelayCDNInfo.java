// Stand-in for the Zego AV kit (not served): the CDN relay state of a stream.
package com.zego.zegoavkit2.entities;

public class ZegoStreamRelayCDNInfo {
    public String rtmpURL;
    public int state;
    public int detail;
    public int stateTime;
}
