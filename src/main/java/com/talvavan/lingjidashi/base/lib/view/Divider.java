/*
 * Draws a filled rectangle over the view's full height, inset horizontally on each side by
 * dividerPadding, in the colour from android:background or a default resource colour. The
 * attributes are read once in the constructor, while onDraw recomputes the rectangle from the
 * current size each time.
 */
package com.talvavan.lingjidashi.base.lib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.talvavan.lingjidashi.base.R;

/**
 * 分隔符
 */
public class Divider extends View {

    private int dividerColor;
    /**
     * The rectangle and paint are reused on every draw, so onDraw allocates nothing.
     */
    private RectF dividerRect = new RectF();
    private Paint dividerPaint = new Paint();
    /**
     * 左右间距
     */
    private float dividerPadding;

    public Divider(Context context) {
        this(context, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // E.g. width 360 and padding 16 give a rectangle from x = 16 to x = 344.
        dividerRect.set(dividerPadding, 0, getWidth() - dividerPadding, getHeight());
        canvas.drawRect(dividerRect, dividerPaint);
    }

    public Divider(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Divider(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        final TypedArray styledAttributes = getContext().obtainStyledAttributes(
                attrs, R.styleable.Divider, defStyle, 0);
        int defaultColor = context.getResources().getColor(R.color.base_list_divider);
        // getDimension returns unrounded pixels, so the inset can be fractional.
        dividerPadding = styledAttributes.getDimension(R.styleable.Divider_android_dividerPadding, 0);
        dividerColor = styledAttributes.getColor(R.styleable.Divider_android_background, defaultColor);
        styledAttributes.recycle();


        dividerPaint.setStyle(Paint.Style.FILL);
        dividerPaint.setColor(dividerColor);
        dividerPaint.setAntiAlias(true);
    }
}
