package com.lanvovo.dashi.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.lanvovo.dashi.share.api.Platform;

/**
 * Shares an image to a platform. No platform share SDK is in this build, so every share ends in
 * an error, told on the main thread.
 */
public class ShareClient {

    private static final ShareClient INSTANCE = new ShareClient();

    private final Handler handler = new Handler(Looper.getMainLooper());

    public static ShareClient getInstance() {
        return INSTANCE;
    }

    public void shareImage(Activity activity, Bitmap bitmap, final Platform platform, final ShareHandler.ShareCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (bitmap == null) {
                    callback.onError(platform, new IllegalArgumentException("no image to share"));
                } else {
                    callback.onError(platform, new IllegalStateException(platform + " sharing is not available"));
                }
            }
        });
    }
}
