// Stand-in for the Zego live-room SDK (not served): which audio a local record takes.
package com.zego.zegoliveroom.entity;

public class ZegoAudioRecordConfig {
    public int mask;
    public int sampleRate = 44100;
    public int channels = 1;
}
