/*
 * Shows an editable field whose four side images are laid out by a DrawableHelper around the
 * centered text, or around the hint while the field is empty. The constructor reads the images
 * from layout attributes. The setters hand new images and sizes to the helper and schedule a
 * redraw. onDraw shifts the canvas by the helper's offset before the text is drawn, then draws the
 * images on that same shifted canvas.
 */
package com.talvavan.lingjidashi.base.lib.view.tv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Edit text that draws its left, top, right and bottom drawables centered around the text.
 */
public class DrawableEditText extends AppCompatEditText {
    /**
     * Holds the four images and their pixel sizes; it is built once per view from the layout
     * attributes.
     */
    private DrawableHelper helper;

    public DrawableEditText(Context context) {
        this(context, null);
    }

    public DrawableEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //始终居中展示
        setGravity(Gravity.CENTER);
        helper = new DrawableHelper(context, attrs);
    }

    /**
     * Sizes come from each image's intrinsic width and height. A null array or one shorter than
     * four is ignored, and every entry is dereferenced, so none may be null here.
     */
    public void setDrawables(Drawable[] keepDrawables) {
        if (!(keepDrawables == null || keepDrawables.length < 4)) {
            final int[] keepWidths = new int[keepDrawables.length];
            final int[] keepHeights = new int[keepDrawables.length];

            for (int i = 0; i < keepDrawables.length; i++) {
                keepWidths[i] = keepDrawables[i].getIntrinsicWidth();
                keepHeights[i] = keepDrawables[i].getIntrinsicHeight();
            }
            helper.setDrawables(keepDrawables, keepWidths, keepHeights);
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

        helper.setDrawables(keepDrawables, keepWidths, keepHeights);
        postInvalidate();
    }


    /**
     * The drawable is asked for its intrinsic size first, so it must be non-null; use setDrawable
     * with null to clear a side.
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
        // The offset is applied before super.onDraw so the text itself moves, and the images are
        // then placed in the same translated coordinates. Text and images therefore stay centered
        // as one group; for example, a lone 40px left image with 10px padding shifts everything
        // right by 25px.
        int drawablePadding = getCompoundDrawablePadding();
        helper.applyCompoundOffset(canvas, drawablePadding);
        super.onDraw(canvas);
        // The sum is halved in integer arithmetic before it becomes a float, so a 101px-wide view
        // with no padding gives 50.
        float xCenter = (getWidth() + getPaddingLeft() - getPaddingRight()) / 2; //x轴中点
        float yCenter = (getHeight() + getPaddingTop() - getPaddingBottom()) / 2; //y轴中点
        TextPaint textPaint = getPaint();
        CharSequence text = TextUtils.isEmpty(getText()) ? getHint() : getText();
        helper.drawDrawables(canvas, xCenter, yCenter, drawablePadding, textPaint, text);
    }

}
