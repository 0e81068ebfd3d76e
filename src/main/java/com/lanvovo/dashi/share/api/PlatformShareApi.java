/*
 * Caller-facing share entry points, one per content kind: text, link, bitmap, file and media. Each
 * takes the Activity, target Platform and a ShareCallback for the result, passing raw fields
 * rather than a Mapper as PlatformShareAction does.
 */
package com.lanvovo.dashi.share.api;

import android.app.Activity;
import android.graphics.Bitmap;

import com.lanvovo.dashi.share.callback.ShareCallback;

import java.io.File;

/**
 * 提供分享接口
 */
public interface PlatformShareApi {


    void shareText(Activity activity, String text, Platform platform, ShareCallback callback);

    /**
     * The link thumbnail is given as an int resource id, not as an image object.
     */
    void shareLink(Activity activity, String url, String description,
                   int thumbResId, String title, Platform platform, ShareCallback callback);

    void shareBitmap(Activity activity, String title, String url,
                     Bitmap bitmap, String extra, Platform platform, ShareCallback callback);

    void shareFile(Activity activity, String title, String filePath,
                   File file, String extra, Platform platform, ShareCallback callback);

    void shareMedia(Activity activity, String title, String text,
                    String url, String extra, Platform platform, ShareCallback callback);

}
