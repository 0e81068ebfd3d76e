// Stand-in for RCLayout's RCFrameLayout (not served): a plain FrameLayout that clips its drawing to rounded
// corners or a circle and draws an optional stroke, from the RCAttrs attributes or the setters (in RCShape).
package com.gcssloop.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

public class RCFrameLayout extends android.widget.FrameLayout implements RCShape {
    private final RCHelper mHelper = new RCHelper();

    public RCFrameLayout(Context context) {
        this(context, null);
    }

    public RCFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RCFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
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
