package com.talvavan.lingjidashi.base.lib.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Plays a video from its address in a video player on the device.
 */
public final class VideoUtils {

    private VideoUtils() {
    }

    public static void playVideo(Activity activity, String url) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(url), "video/*");
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No player on the device.
            e.printStackTrace();
        }
    }
}
