// Stand-in for the Zego live-room SDK (not served): the quality of a played stream.
package com.zego.zegoliveroom.entity;

public class ZegoPlayStreamQuality {
    /** Round-trip time in ms. */
    public int rtt;
    /** Packet loss rate, 0..255. */
    public int pktLostRate;
    public int quality;
    public double akbps;
}
