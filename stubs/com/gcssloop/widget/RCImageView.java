// Stand-in for RCLayout's RCImageView (not served): a plain AppCompatImageView that clips its drawing to rounded
// corners or a circle and draws an optional stroke, from the RCAttrs attributes or the setters.
package com.gcssloop.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

public class RCImageView extends androidx.appcompat.widget.AppCompatImageView {
    private final RCHelper mHelper = new RCHelper();

    public RCImageView(Context context) {
        this(context, null);
    }

    public RCImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RCImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mHelper.init(context, attrs);
        setWillNotDraw(false);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mHelper.onSizeChanged(w, h);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        mHelper.clip(canvas);
        super.draw(canvas);
        canvas.restore();
        mHelper.drawStroke(canvas);
    }

    private void refresh() {
        mHelper.onSizeChanged(getWidth(), getHeight());
        invalidate();
    }

    public boolean isRoundAsCircle() {
        return mHelper.roundAsCircle;
    }

    public void setRoundAsCircle(boolean roundAsCircle) {
        mHelper.roundAsCircle = roundAsCircle;
        refresh();
    }

    public void setRadius(int radius) {
        mHelper.setCorners(radius, radius, radius, radius);
        refresh();
    }

    public void setTopLeftRadius(int radius) {
        mHelper.radii[0] = mHelper.radii[1] = radius;
        refresh();
    }

    public void setTopRightRadius(int radius) {
        mHelper.radii[2] = mHelper.radii[3] = radius;
        refresh();
    }

    public void setBottomRightRadius(int radius) {
        mHelper.radii[4] = mHelper.radii[5] = radius;
        refresh();
    }

    public void setBottomLeftRadius(int radius) {
        mHelper.radii[6] = mHelper.radii[7] = radius;
        refresh();
    }

    public int getStrokeWidth() {
        return mHelper.strokeWidth;
    }

    public void setStrokeWidth(int strokeWidth) {
        mHelper.strokeWidth = strokeWidth;
        invalidate();
    }

    public int getStrokeColor() {
        return mHelper.strokeColor;
    }

    public void setStrokeColor(int strokeColor) {
        mHelper.strokeColor = strokeColor;
        invalidate();
    }

    public void setClipBackground(boolean clipBackground) {
        mHelper.clipBackground = clipBackground;
        invalidate();
    }
}
