package com.talvavan.lingjidashi.base.lib.utils;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;

/**
 * Plays a video from its address in the app's video player (/fm/video_player, the address as "url").
 */
public final class VideoUtils {

    private VideoUtils() {
    }

    public static void playVideo(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        ServiceRouter.navigate("/fm/video_player", bundle);
    }
}
