/*
 * Holds an image message through two stages: it is built with a local file path before sending,
 * then filled with up to three ImageInfo sizes once sent. Each size carries a url, a uuid, a size
 * and pixel dimensions.
 */
package com.lanvovo.dashi.livestream.model;

import java.io.Serializable;

/**
 * An image message: the local file it is sent from, and once sent the original, thumbnail and
 * large sizes the IM service holds.
 */
public class IMImageModel extends IIMBaseModel implements Serializable {

    /**
     * Set only by the one-argument constructor and never changed afterwards; it is null when the
     * no-argument constructor is used.
     */
    private String localPath;
    /**
     * The three sizes stay null until their setters run, so readers must check each one before
     * using its url.
     */
    private ImageInfo original;
    private ImageInfo thumb;
    private ImageInfo large;

    public IMImageModel() {
    }

    public IMImageModel(String localPath) {
        this.localPath = localPath;
    }

    public String getLocalPath() {
        return localPath;
    }

    public ImageInfo getOriginal() {
        return original;
    }

    public void setOriginal(ImageInfo original) {
        this.original = original;
    }

    public ImageInfo getThumb() {
        return thumb;
    }

    public void setThumb(ImageInfo thumb) {
        this.thumb = thumb;
    }

    public ImageInfo getLarge() {
        return large;
    }

    public void setLarge(ImageInfo large) {
        this.large = large;
    }

    /**
     * One size of the image.
     */
    public static class ImageInfo implements Serializable {
        /**
         * These fields have no SerializedName, so Gson maps only JSON keys that match the field
         * names exactly; the numbers stay 0 when their keys are absent.
         */
        private String url;
        private String uuid;
        private long size;
        private long height;
        private long width;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public long getSize() {
            return size;
        }

        public void setSize(long size) {
            this.size = size;
        }

        public long getHeight() {
            return height;
        }

        public void setHeight(long height) {
            this.height = height;
        }

        public long getWidth() {
            return width;
        }

        public void setWidth(long width) {
            this.width = width;
        }
    }
}
