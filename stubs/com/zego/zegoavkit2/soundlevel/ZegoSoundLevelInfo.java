// Stand-in for the Zego AV kit (not served): the sound level (0..100) of one stream.
package com.zego.zegoavkit2.soundlevel;

public class ZegoSoundLevelInfo {
    public String streamID;
    public float soundLevel;
}
