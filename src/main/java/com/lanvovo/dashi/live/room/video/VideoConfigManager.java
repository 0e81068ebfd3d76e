package com.lanvovo.dashi.live.room.video;

import android.content.Context;
import android.util.DisplayMetrics;

import im.zego.zegoexpress.constants.ZegoVideoConfigPreset;
import im.zego.zegoexpress.entity.ZegoVideoConfig;

/**
 * The video settings of a video live: 540p on common screens, 360p on small ones (short side
 * under 720 pixels). Worked out once from the first screen it is given.
 */
public final class VideoConfigManager {

    private static final VideoConfigManager INSTANCE = new VideoConfigManager();

    private ZegoVideoConfig videoConfig;

    private VideoConfigManager() {
    }

    public static VideoConfigManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        if (videoConfig != null || context == null) {
            return;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int shortSide = Math.min(metrics.widthPixels, metrics.heightPixels);
        videoConfig = new ZegoVideoConfig(shortSide < 720 ? ZegoVideoConfigPreset.PRESET_360P : ZegoVideoConfigPreset.PRESET_540P);
    }

    public synchronized ZegoVideoConfig getVideoConfig() {
        if (videoConfig == null) {
            videoConfig = new ZegoVideoConfig(ZegoVideoConfigPreset.PRESET_540P);
        }
        return videoConfig;
    }
}
