/*
 * Multi-image share payload: a title plus a ShareImage array.
 */
package com.lanvovo.dashi.share.content;

import android.content.Context;

public class MultiImageShareContent extends BaseObservableMapper {

    private String title;
    private ShareImage[] images;

    public ShareImage[] getImages() {
        return images;
    }

    public String getTitle() {
        return title;
    }

    public MultiImageShareContent(Context context, String title, ShareImage... mappers) {
        super(context);
        this.title = title;
        // Keeps the varargs array as given, so a caller-supplied array is shared; omitting images
        // gives an empty array.
        images = mappers;
    }
}
