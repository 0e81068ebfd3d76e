/*
 * Shows read-only text that is always centered, with up to four side images placed by a
 * DrawableHelper around the text, or around the hint when there is no text. The images come from
 * layout attributes and can be swapped through the setters, each of which schedules a redraw.
 * Drawing translates the canvas by the helper's offset, lets the base class draw the text, then
 * draws the images in the same translated space.
 */
package com.talvavan.lingjidashi.base.lib.view.tv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view that draws its left, top, right and bottom drawables centered around the text.
 */
public class DrawableTextView extends AppCompatTextView {
    /**
     * Owns the images and sizes; both the offset and the placement are computed from its state at
     * draw time.
     */
    private DrawableHelper helper;

    public DrawableTextView(Context context) {
        this(context, null);
    }

    public DrawableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //始终居中展示
        setGravity(Gravity.CENTER);
        helper=new DrawableHelper(context,attrs);
    }

    /**
     * Each entry's intrinsic size is read, so no entry may be null. A null array or one shorter
     * than four changes nothing.
     */
    public void setDrawables(Drawable[] keepDrawables) {
        if (!(keepDrawables == null || keepDrawables.length < 4)) {
            final int[] keepWidths = new int[keepDrawables.length];
            final int[] keepHeights = new int[keepDrawables.length];

            for (int i = 0; i < keepDrawables.length; i++) {
                keepWidths[i] = keepDrawables[i].getIntrinsicWidth();
                keepHeights[i] = keepDrawables[i].getIntrinsicHeight();
            }
            helper.setDrawables(keepDrawables,keepWidths,keepHeights);
            postInvalidate();
        }
    }

    public void setDrawablesWithSizes(Drawable[] keepDrawables, final int[] keepWidths, final int[] keepHeights) {
        if (keepDrawables == null || keepDrawables.length < 4)
            return;

        if (keepWidths == null || keepWidths.length < 4)
            return;

        if (keepHeights == null || keepHeights.length < 4)
            return;

        helper.setDrawables(keepDrawables,keepWidths,keepHeights);
        postInvalidate();
    }


    /**
     * The size is read from the drawable before it is stored, so passing null throws here.
     */
    public void setDrawableAutoSize(int position, Drawable drawable) {
        int drawableWidth = drawable.getIntrinsicWidth();
        int drawableHeight = drawable.getIntrinsicHeight();
        helper.setDrawable(position, drawable, drawableWidth, drawableHeight);
        postInvalidate();
    }

    public void setDrawable(int position, Drawable drawable, int width, int height) {
        helper.setDrawable(position, drawable, width, height);
        postInvalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // The order matters: the translation must precede super.onDraw, or the text stays put
        // while the images move, and the group loses its centering.
        int drawablePadding = getCompoundDrawablePadding();
        helper.applyCompoundOffset(canvas,drawablePadding);
        super.onDraw(canvas);
        // The padded center is halved as an int, so odd sizes round down; the images are
        // positioned relative to this point.
        float xCenter = (getWidth() + getPaddingLeft() - getPaddingRight()) / 2; //x轴中点
        float yCenter = (getHeight() + getPaddingTop() - getPaddingBottom()) / 2; //y轴中点
        CharSequence text = TextUtils.isEmpty(getText()) ? getHint() : getText();
        helper.drawDrawables(canvas, xCenter, yCenter, drawablePadding,getPaint(),text);


    }



}
