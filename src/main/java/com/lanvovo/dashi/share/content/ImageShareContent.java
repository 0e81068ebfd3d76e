/*
 * Payload for a single-image share holding title, text, image and extra, readable only through
 * getters, with the Context forwarded to BaseObservableMapper.
 */
package com.lanvovo.dashi.share.content;

import android.content.Context;

public class ImageShareContent extends BaseObservableMapper {


    private String title;
    private String text;
    private ShareImage image;
    private String extra;


    public String getTitle() {
        return title;
    }


    public ShareImage getImage() {
        return image;
    }


    public String getText() {
        return text;
    }


    public String getExtra() {
        return extra;
    }

    /**
     * Title-only form; text, image and extra stay null.
     */
    public ImageShareContent(Context context, String title) {
        super(context);
        this.title = title;
    }

    public ImageShareContent(Context context, String title, String text, ShareImage image, String extra) {
        // Chains to the title constructor so the Context reaches the superclass there, before the
        // remaining fields are set.
        this(context, title);
        this.text = text;
        this.image = image;
        this.extra = extra;
    }
}
