/*
 * Holds one picture's URL, which AddImageViewBinder hands to the image loader on bind.
 */
package com.talvavan.lingjidashi.base.lib.list.addimg;

public class ImageItem {
    private String url;

    public ImageItem(String url) {
        this.url = url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
