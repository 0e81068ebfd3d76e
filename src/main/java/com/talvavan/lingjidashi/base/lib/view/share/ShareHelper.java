package com.talvavan.lingjidashi.base.lib.view.share;

import android.app.Activity;
import android.graphics.Bitmap;

import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.share.ShareCallbacks;
import com.lanvovo.dashi.share.ShareManager;
import com.lanvovo.dashi.share.api.Platform;
import com.lanvovo.dashi.share.callback.ShareCallback;
import com.talvavan.lingjidashi.base.lib.tracking.EventTracker;

import mmc.image.ImageLoader;

/**
 * Shares images, web pages and links to a platform. Images given by address are loaded first;
 * the platform layer (ShareManager) then takes one bitmap per share, or a web page (url, title,
 * description) with its thumbnail. Outcomes reach the caller's callback.
 */
public final class ShareHelper {

    private ShareHelper() {
    }

    public static void shareImage(Activity activity, String imageUrl, Platform platform, ShareCallback callback) {
        shareBitmapOf(activity, imageUrl, platform, callback);
    }

    public static void shareImage(Activity activity, String imageUrl, Platform platform,
                                  com.lanvovo.dashi.share.listener.ShareCallback callback) {
        shareBitmapOf(activity, imageUrl, platform, toCallback(callback));
    }

    public static void shareLink(Activity activity, String url, String title, String thumbUrl, String description,
                                 Platform platform, ShareCallback callback) {
        // A thumbnail that does not load leaves the page to go without one.
        ImageLoader.getInstance().loadBitmap(activity, thumbUrl, thumb -> ShareManager.getInstance()
                .shareWeb(activity, url, title, description, thumb, platform, callback));
    }

    public static void shareWeb(Activity activity, String url, String title, String thumbUrl, String description,
                                Platform platform, com.lanvovo.dashi.share.listener.ShareCallback callback) {
        shareLink(activity, url, title, thumbUrl, description, platform, toCallback(callback));
    }

    /**
     * Lets the user pick a platform, then shares the web page there; the pick is tracked with the
     * content type and id of params, when given.
     */
    public static void share(FragmentActivity activity, String url, String title, String description, String thumbUrl,
                             ShareExtra.Params params, com.lanvovo.dashi.share.listener.ShareCallback callback) {
        ShareDialog dialog = new ShareDialog(activity, activity);
        dialog.share(new ShareDialog.ShareConfig()).subscribe(item -> {
            if (params != null) {
                EventTracker.trackShareAction(item.getPlatform(), params.getContentType(), params.getContentId());
            }
            shareWeb(activity, url, title, thumbUrl, description, item.getPlatform(), callback);
        });
    }

    /**
     * Lets the user pick a platform, reports the pick with the options' source, then shares the web
     * page there; the listener hears each platform shared to. The mini-program path goes nowhere
     * here: no platform layer takes one.
     */
    public static void share(FragmentActivity activity, String url, String title, String description, String thumbUrl,
                             String miniProgramPath, ShareDialog.Options options, ShareCallbacks.ShareListener listener) {
        ShareDialog dialog = new ShareDialog(activity, activity);
        dialog.share(new ShareDialog.ShareConfig()).subscribe(item -> {
            if (options != null) {
                EventTracker.trackShareAction(item.getPlatform(), "source", options.getSource());
            }
            shareWeb(activity, url, title, thumbUrl, description, item.getPlatform(), platform -> {
                if (listener != null) {
                    listener.onShare(platform);
                }
            });
        });
    }

    /**
     * Lets the user pick a platform, then shares the bitmap there. An empty title shows the
     * dialog's default title.
     */
    public static void showShareDialog(FragmentActivity activity, Bitmap bitmap, String title) {
        ShareDialog dialog = new ShareDialog(activity, activity);
        ShareDialog.ShareConfig config = new ShareDialog.ShareConfig();
        config.setTitle(title);
        dialog.share(config).subscribe(item -> ShareManager.getInstance().shareImage(activity, bitmap,
                item.getPlatform(), new com.lanvovo.dashi.share.callback.SimpleShareCallback()));
    }

    private static void shareBitmapOf(Activity activity, String imageUrl, Platform platform, ShareCallback callback) {
        ImageLoader.getInstance().loadBitmap(activity, imageUrl, bitmap -> {
            if (bitmap == null) {
                callback.onError(platform, new IllegalArgumentException("image not loaded: " + imageUrl));
            } else {
                ShareManager.getInstance().shareImage(activity, bitmap, platform, callback);
            }
        });
    }

    /** Passes a success on to a callback that only hears of successes. */
    private static ShareCallback toCallback(com.lanvovo.dashi.share.listener.ShareCallback callback) {
        return new com.lanvovo.dashi.share.callback.SimpleShareCallback() {
            @Override
            public void onShareSuccess(Platform platform) {
                if (callback != null) {
                    callback.onShareSuccess(platform);
                }
            }
        };
    }
}
