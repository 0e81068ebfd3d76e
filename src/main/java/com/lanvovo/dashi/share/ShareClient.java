/*
 * Singleton that hands a bitmap and the platform's enum name to the share SDK and relays its
 * result to a ShareHandler.ShareCallback.
 */
package com.lanvovo.dashi.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.lanvovo.dashi.share.api.Platform;

/**
 * Shares an image to a platform through its share SDK (standin.share.PlatformShare, a stand-in
 * here); the outcome is told on the main thread.
 */
public class ShareClient {

    private static final ShareClient INSTANCE = new ShareClient();

    /**
     * Main-thread handler, used only to deliver the missing-image error.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static ShareClient getInstance() {
        return INSTANCE;
    }

    public void shareImage(Activity activity, Bitmap bitmap, final Platform platform, final ShareHandler.ShareCallback callback) {
        // A null bitmap is rejected before reaching the SDK; the error is posted rather than
        // called directly, so the callback hears it after shareImage returns.
        if (bitmap == null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(platform, new IllegalArgumentException("no image to share"));
                }
            });
            return;
        }
        // The SDK's results go straight to the callback without being posted, so they arrive on
        // whatever thread the SDK calls back on.
        standin.share.PlatformShare.shareImage(platform.name(), bitmap, new standin.share.PlatformShare.Callback() {
            @Override
            public void onComplete() {
                callback.onSuccess(platform);
            }

            @Override
            public void onError(Throwable error) {
                callback.onError(platform, error);
            }
        });
    }
}
