// Stand-in for RCLayout's RCRelativeLayout (not served): a plain RelativeLayout that clips its drawing to rounded
// corners or a circle and draws an optional stroke, from the RCAttrs attributes or the setters (in RCShape).
package com.gcssloop.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

public class RCRelativeLayout extends android.widget.RelativeLayout implements RCShape {
    private final RCHelper mHelper = new RCHelper();

    public RCRelativeLayout(Context context) {
        this(context, null);
    }

    public RCRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RCRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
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
