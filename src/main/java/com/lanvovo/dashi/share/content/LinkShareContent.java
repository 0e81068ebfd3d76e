/*
 * Payload for a link share holding title, url, thumbnail image, description and extra, exposed
 * through getters only, with the Context forwarded to BaseObservableMapper.
 */
package com.lanvovo.dashi.share.content;

import android.content.Context;

public class LinkShareContent extends BaseObservableMapper {


    private String title;
    private String url;
    private ShareImage thumb;
    private String description;
    private String extra;

    public String getTitle() {
        return title;
    }


    public ShareImage getThumb() {
        return thumb;
    }


    public String getUrl() {
        return url;
    }


    public String getDescription() {
        return description;
    }


    public String getExtra() {
        return extra;
    }

    /**
     * Title-only form; url, thumb, description and extra stay null.
     */
    public LinkShareContent(Context context, String title) {
        super(context);
        this.title = title;
    }

    public LinkShareContent(Context context, String title, String url, ShareImage thumb, String description, String extra) {
        // Delegates to the title constructor, so the superclass receives the Context there.
        this(context, title);
        this.url = url;
        this.thumb = thumb;
        this.description = description;
        this.extra = extra;
    }
}
