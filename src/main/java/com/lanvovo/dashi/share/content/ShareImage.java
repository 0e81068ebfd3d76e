package com.lanvovo.dashi.share.content;

import android.graphics.Bitmap;

/**
 * An image to share, given by its url or as a bitmap.
 */
public class ShareImage {
    private final String url;
    private final Bitmap bitmap;

    public ShareImage(String url) {
        this.url = url;
        this.bitmap = null;
    }

    public ShareImage(Bitmap bitmap) {
        this.url = null;
        this.bitmap = bitmap;
    }

    public String getUrl() {
        return url;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
