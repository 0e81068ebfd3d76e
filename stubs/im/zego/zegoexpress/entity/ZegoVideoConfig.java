// Stand-in for the Zego Express SDK (not served): the capture and encode resolution, frame rate and bitrate.
package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoVideoConfigPreset;

public class ZegoVideoConfig {
    public int captureWidth;
    public int captureHeight;
    public int encodeWidth;
    public int encodeHeight;
    public int fps = 15;
    public int bitrate;

    public ZegoVideoConfig() {
        this(ZegoVideoConfigPreset.PRESET_360P);
    }

    public ZegoVideoConfig(ZegoVideoConfigPreset preset) {
        int[][] sizes = {{180, 320, 300}, {270, 480, 400}, {360, 640, 600}, {540, 960, 1200}, {720, 1280, 1500}, {1080, 1920, 3000}};
        int[] size = sizes[preset.value()];
        captureWidth = encodeWidth = size[0];
        captureHeight = encodeHeight = size[1];
        bitrate = size[2];
    }
}
