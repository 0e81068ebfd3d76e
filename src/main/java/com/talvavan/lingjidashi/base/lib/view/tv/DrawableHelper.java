/*
 * Holds up to four images, indexed left, top, right and bottom, each with a pixel width and
 * height, and lays them out around a centered line of text for the views that own it. Sizes come
 * from layout attributes or are replaced later through the setters. During a draw,
 * applyCompoundOffset must run first to translate the canvas so that text and images sit centered
 * together. Then drawDrawables places each non-null image beside the text's edges, or above and
 * below the font's line height.
 */
package com.talvavan.lingjidashi.base.lib.view.tv;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.talvavan.lingjidashi.base.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class DrawableHelper {
    @Retention(RetentionPolicy.SOURCE)
    public @interface DrawablePosition {
    }

    /**
     * Indexes into the drawables, widths and heights arrays; the drawing code reads only these
     * four slots.
     */
    public static final int LEFT = 0;
    public static final int TOP = 1;
    public static final int RIGHT = 2;
    public static final int BOTTOM = 3;


    private Drawable[] drawables;
    private int[] widths;
    private int[] heights;

    /**
     * A missing image gets size 0. Otherwise its intrinsic size is the default, and an explicit
     * width or height attribute overrides it, which lets an icon be scaled without changing the
     * drawable.
     */
    public DrawableHelper(Context context, AttributeSet attrs) {
        drawables = new Drawable[4];
        widths = new int[4];
        heights = new int[4];
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DrawableTextView);

        drawables[LEFT] = ta.getDrawable(R.styleable.DrawableTextView_dtv_leftDrawable);
        drawables[TOP] = ta.getDrawable(R.styleable.DrawableTextView_dtv_topDrawable);
        drawables[RIGHT] = ta.getDrawable(R.styleable.DrawableTextView_dtv_rightDrawable);
        drawables[BOTTOM] = ta.getDrawable(R.styleable.DrawableTextView_dtv_bottomDrawable);

        int defaultLeftWidth = drawables[LEFT] == null ? 0 : drawables[LEFT].getIntrinsicWidth();
        int defaultTopWidth = drawables[TOP] == null ? 0 : drawables[TOP].getIntrinsicWidth();
        int defaultRightWidth = drawables[RIGHT] == null ? 0 : drawables[RIGHT].getIntrinsicWidth();
        int defaultBottomWidth = drawables[BOTTOM] == null ? 0 : drawables[BOTTOM].getIntrinsicWidth();

        widths[LEFT] = ta.getDimensionPixelSize(
                R.styleable.DrawableTextView_dtv_leftDrawableWidth, defaultLeftWidth);

        widths[TOP] = ta.getDimensionPixelSize(
                R.styleable.DrawableTextView_dtv_topDrawableWidth, defaultTopWidth);

        widths[RIGHT] = ta.getDimensionPixelSize(
                R.styleable.DrawableTextView_dtv_rightDrawableWidth, defaultRightWidth);

        widths[BOTTOM] = ta.getDimensionPixelSize(
                R.styleable.DrawableTextView_dtv_bottomDrawableWidth, defaultBottomWidth);

        int defaultLeftHeight = drawables[LEFT] == null ? 0 : drawables[LEFT].getIntrinsicHeight();
        int defaultTopHeight = drawables[TOP] == null ? 0 : drawables[TOP].getIntrinsicHeight();
        int defaultRightHeight = drawables[RIGHT] == null ? 0 : drawables[RIGHT].getIntrinsicHeight();
        int defaultBottomHeight = drawables[BOTTOM] == null ? 0 : drawables[BOTTOM].getIntrinsicHeight();

        heights[LEFT] = ta.getDimensionPixelSize(
                R.styleable.DrawableTextView_dtv_leftDrawableHeight, defaultLeftHeight);

        heights[TOP] = ta.getDimensionPixelSize(
                R.styleable.DrawableTextView_dtv_topDrawableHeight, defaultTopHeight);

        heights[RIGHT] = ta.getDimensionPixelSize(
                R.styleable.DrawableTextView_dtv_rightDrawableHeight, defaultRightHeight);

        heights[BOTTOM] = ta.getDimensionPixelSize(
                R.styleable.DrawableTextView_dtv_bottomDrawableHeight, defaultBottomHeight);
        ta.recycle();
    }

    /**
     * With images on both sides, the shift is half their width difference: left 40 and right 20
     * give 10. With one side only, it is half that image plus the padding: left 40 and padding 10
     * give 25, or -25 for a lone right image. Integer division truncates toward zero, and the same
     * rule applies vertically.
     */
    public void applyCompoundOffset(Canvas canvas, int drawablePadding) {
        //计算实际偏移量，如果左右都有图片，则尝试计算使用他们的不同，如果只有一边有，则使用本边的偏移量
        int transX = drawables[LEFT] != null && drawables[RIGHT] != null ? (widths[LEFT] - widths[RIGHT]) / 2 :
                drawables[LEFT] != null ? (widths[LEFT] + drawablePadding) / 2 :
                        drawables[RIGHT] != null ? -(widths[RIGHT] + drawablePadding) / 2 : 0;
        //同理，计算上下图片
        int transY = drawables[TOP] != null && drawables[BOTTOM] != null ? (heights[TOP] - heights[BOTTOM]) / 2 :
                drawables[TOP] != null ? (heights[TOP] + drawablePadding) / 2 :
                        drawables[BOTTOM] != null ? -(heights[BOTTOM] + drawablePadding) / 2 : 0;
        // The translation is not undone here, so the text and the images drawn afterward share it.
        canvas.translate(transX, transY);
    }

    public void drawDrawables(Canvas canvas, float xCenter, float yCenter,
                              int drawablePadding, TextPaint textPaint,
                              CharSequence text) {
        // Despite its name, this holds half the measured text width. Null text counts as zero, so
        // the images sit one padding from the center.
        float textWidth = text == null ? 0 : textPaint.measureText(text.toString()) / 2;

        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Ascent is negative, so this is the full line height, used to keep the top and bottom
        // images clear of the text.
        float fontHeight = fontMetrics.descent - fontMetrics.ascent;

        if (null != drawables[LEFT]) {
            // The left image's right edge sits one padding left of the text's left edge, and the
            // image is centered vertically on yCenter.
            int left = (int) (xCenter - drawablePadding - textWidth - widths[LEFT]);
            int top = (int) (yCenter - heights[LEFT] / 2);
            int right = left + widths[LEFT];
            int bottom = top + heights[LEFT];
            drawables[LEFT].setBounds(left, top, right, bottom);
            canvas.save();
            drawables[LEFT].draw(canvas);
            canvas.restore();
        }

        if (null != drawables[RIGHT]) {
            // This mirrors the left case: the image starts one padding past the text's right edge.
            int leftLimit = (int) (xCenter + textWidth + drawablePadding);
            int rightLimit = leftLimit + widths[RIGHT];
            int top = (int) (yCenter - heights[RIGHT] / 2);
            int bottom = top + heights[RIGHT];
            drawables[RIGHT].setBounds(leftLimit, top, rightLimit, bottom);
            canvas.save();
            drawables[RIGHT].draw(canvas);
            canvas.restore();
        }

        if (null != drawables[TOP]) {
            int left = (int) (xCenter - widths[TOP] / 2);
            int right = left + widths[TOP];
            // The bottom edge sits half a line height plus the padding above the center, so the
            // image rests over the text.
            int bottom = (int) (yCenter - fontHeight / 2 - drawablePadding);
            int top = bottom - heights[TOP];
            drawables[TOP].setBounds(left, top, right, bottom);
            canvas.save();
            drawables[TOP].draw(canvas);
            canvas.restore();
        }

        if (null != drawables[BOTTOM]) {
            int left = (int) (xCenter - widths[BOTTOM] / 2);
            int right = left + widths[BOTTOM];
            // The top edge sits half a line height plus the padding below the center.
            int top = (int) (yCenter + fontHeight / 2 + drawablePadding);
            int bottom = top + heights[BOTTOM];
            drawables[BOTTOM].setBounds(left, top, right, bottom);
            canvas.save();
            drawables[BOTTOM].draw(canvas);
            canvas.restore();
        }
    }

    /**
     * Arrays shorter than four are ignored. The given arrays are stored by reference, so later
     * changes by the caller show up on the next draw; null entries are allowed and skip that side.
     */
    public void setDrawables(Drawable[] keepDrawables, final int[] keepWidths,
                             final int[] keepHeights) {
        if (keepDrawables == null || keepDrawables.length < 4)
            return;

        if (keepWidths == null || keepWidths.length < 4)
            return;

        if (keepHeights == null || keepHeights.length < 4)
            return;

        drawables = keepDrawables;
        widths = keepWidths;
        heights = keepHeights;
    }

    /**
     * Position must be one of the four constants or the array write throws. A null drawable
     * removes that side both from drawing and from the offset.
     */
    public void setDrawable(int position, Drawable drawable, int width, int height) {
        drawables[position] = drawable;
        widths[position] = width;
        heights[position] = height;
    }
}
