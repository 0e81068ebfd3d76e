// Stand-in for RCLayout's shared setters (not served): the round-corner, circle and stroke setters that
// RCFrameLayout, RCLinearLayout, RCRelativeLayout and RCImageView all offer, written once over their RCHelper.
package com.gcssloop.widget;

interface RCShape {
    RCHelper rcHelper();

    int getWidth();

    int getHeight();

    void invalidate();

    default void refresh() {
        rcHelper().onSizeChanged(getWidth(), getHeight());
        invalidate();
    }

    default boolean isRoundAsCircle() {
        return rcHelper().roundAsCircle;
    }

    default void setRoundAsCircle(boolean roundAsCircle) {
        rcHelper().roundAsCircle = roundAsCircle;
        refresh();
    }

    default void setRadius(int radius) {
        rcHelper().setCorners(radius, radius, radius, radius);
        refresh();
    }

    default void setTopLeftRadius(int radius) {
        rcHelper().radii[0] = rcHelper().radii[1] = radius;
        refresh();
    }

    default void setTopRightRadius(int radius) {
        rcHelper().radii[2] = rcHelper().radii[3] = radius;
        refresh();
    }

    default void setBottomRightRadius(int radius) {
        rcHelper().radii[4] = rcHelper().radii[5] = radius;
        refresh();
    }

    default void setBottomLeftRadius(int radius) {
        rcHelper().radii[6] = rcHelper().radii[7] = radius;
        refresh();
    }

    default int getStrokeWidth() {
        return rcHelper().strokeWidth;
    }

    default void setStrokeWidth(int strokeWidth) {
        rcHelper().strokeWidth = strokeWidth;
        invalidate();
    }

    default int getStrokeColor() {
        return rcHelper().strokeColor;
    }

    default void setStrokeColor(int strokeColor) {
        rcHelper().strokeColor = strokeColor;
        invalidate();
    }

    default void setClipBackground(boolean clipBackground) {
        rcHelper().clipBackground = clipBackground;
        invalidate();
    }
}
