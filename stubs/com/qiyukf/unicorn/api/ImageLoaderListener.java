// Stand-in for Qiyu Unicorn's ImageLoaderListener (not served): told when an image the chat asked for is ready.
package com.qiyukf.unicorn.api;

import android.graphics.Bitmap;

public interface ImageLoaderListener {
    void onLoadComplete(Bitmap bitmap);

    void onLoadFailed(Throwable e);
}
