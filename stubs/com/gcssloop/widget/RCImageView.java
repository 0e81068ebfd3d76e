// Stand-in for RCLayout's RCImageView (not served): a plain AppCompatImageView that clips its drawing to rounded
// corners or a circle and draws an optional stroke, from the RCAttrs attributes or the setters (in RCShape).
package com.gcssloop.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

public class RCImageView extends androidx.appcompat.widget.AppCompatImageView implements RCShape {
    private final RCHelper mHelper = new RCHelper();

    public RCImageView(Context context) {
        this(context, null);
    }

    public RCImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RCImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mHelper.init(this, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mHelper.onSizeChanged(w, h);
    }

    @Override
    public void draw(Canvas canvas) {
        mHelper.draw(canvas, super::draw);
    }

    @Override
    public RCHelper rcHelper() {
        return mHelper;
    }
}
