// Stand-in for the Zego audio-room SDK (not served): audio data mixed into the published stream.
package com.zego.zegoaudioroom;

import com.zego.zegoliveroom.entity.AuxData;

public class ZegoAuxData extends AuxData {
}
