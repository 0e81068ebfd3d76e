/*
 * Immutable value object built through its Builder: each setter stores one field and returns the
 * builder, and build copies all six fields into a new instance. Fields that are not set keep Java
 * defaults: resId 0, url null, circle false, borderColor 0, borderWidth 0, background false. resId
 * and url may both be set, and the instance then keeps both values.
 */
package com.lanvovo.dashi.home.main.widget;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

/**
 * What the protruding centre button shows: a drawable or an image url, optionally cut to a circle
 * with a coloured border; background: a room plays in the background (the button turns).
 */
public class ProtrudeImageOptions {
    private final int resId;
    private final String url;
    private final boolean circle;
    private final int borderColor;
    private final int borderWidth;
    private final boolean background;

    /**
     * Copies the values, so later setter calls on the same builder do not change options already
     * built.
     */
    private ProtrudeImageOptions(Builder builder) {
        resId = builder.resId;
        url = builder.url;
        circle = builder.circle;
        borderColor = builder.borderColor;
        borderWidth = builder.borderWidth;
        background = builder.background;
    }

    public static Builder builder() {
        return new Builder();
    }

    public int getResId() {
        return resId;
    }

    public String getUrl() {
        return url;
    }

    public boolean isCircle() {
        return circle;
    }

    /**
     * A colour resource id; 0 means no border colour.
     */
    public int getBorderColor() {
        return borderColor;
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    /**
     * Reports the background flag as passed; it defaults to false.
     */
    public boolean isBackground() {
        return background;
    }

    public static class Builder {
        private int resId;
        private String url;
        private boolean circle;
        private int borderColor;
        private int borderWidth;
        private boolean background;

        /**
         * Setting a resId does not clear a url already set.
         */
        public Builder setResId(@DrawableRes int resId) {
            this.resId = resId;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setCircle(boolean circle) {
            this.circle = circle;
            return this;
        }

        public Builder setBorderColor(@ColorRes int borderColor) {
            this.borderColor = borderColor;
            return this;
        }

        /**
         * No unit or range is applied; the value is stored as passed.
         */
        public Builder setBorderWidth(int borderWidth) {
            this.borderWidth = borderWidth;
            return this;
        }

        public Builder setBackground(boolean background) {
            this.background = background;
            return this;
        }

        /**
         * Can be called repeatedly, each time giving a new instance with the builder's current
         * values.
         */
        public ProtrudeImageOptions build() {
            return new ProtrudeImageOptions(this);
        }
    }
}
