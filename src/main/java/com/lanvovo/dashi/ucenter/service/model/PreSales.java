/*
 * Plain holder of the pre-sales banner's title, subtitle and image, filled through setters, with
 * every field null until set. images is a single String, not a list.
 */
package com.lanvovo.dashi.ucenter.service.model;

import java.io.Serializable;

/**
 * The teacher's pre-sales banner: title, subtitle and image.
 */
public class PreSales implements Serializable {

    private static final long serialVersionUID = 1L;

    private String title;
    private String subtitle;
    private String images;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

}
