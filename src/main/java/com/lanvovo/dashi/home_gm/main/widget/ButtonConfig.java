package com.lanvovo.dashi.home_gm.main.widget;

public class ButtonConfig {
    private int imageResId;
    private String imageUrl;
    private boolean borderEnabled;
    private boolean rotating;
    private int borderColorId;
    private int borderWidth;

    public ButtonConfig(Builder builder) {
        imageResId = builder.imageResId;
        imageUrl = builder.imageUrl;
        borderEnabled = builder.borderEnabled;
        rotating = builder.rotating;
        borderColorId = builder.borderColorId;
        borderWidth = builder.borderWidth;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public boolean isRotating() {
        return rotating;
    }

    public boolean isBorderEnabled() {
        return borderEnabled;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getImageResId() {
        return imageResId;
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    public int getBorderColorId() {
        return borderColorId;
    }

    public static class Builder {
        private int imageResId;
        private String imageUrl;
        private boolean borderEnabled;
        private boolean rotating;
        private int borderColorId;
        private int borderWidth;

        public Builder setImageResId(int imageResId) {
            this.imageResId = imageResId;
            return this;
        }

        public Builder setRotating(boolean rotating) {
            this.rotating = rotating;
            return this;
        }

        public Builder setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public Builder setBorderWidth(int borderWidth) {
            this.borderWidth = borderWidth;
            return this;
        }

        public Builder setBorderEnabled(boolean borderEnabled) {
            this.borderEnabled = borderEnabled;
            return this;
        }

        public Builder setBorderColorId(int borderColorId) {
            this.borderColorId = borderColorId;
            return this;
        }

        public ButtonConfig build() {
            return new ButtonConfig(this);
        }
    }
}
