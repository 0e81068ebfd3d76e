/*
 * Draws a horizontal row of round avatars that overlap by a set amount, each optionally ringed by
 * a stroke. setBitmaps stores the list and the overlap and requests layout. onMeasure then derives
 * the circle size from the view height and sizes the width to fit the row. draw crops each bitmap
 * to a circle and paints it, shifting the canvas right once per item. Bounds, radius and centre
 * are computed in onMeasure, so drawing relies on a measure pass having run after the bitmaps were
 * set.
 */
package com.talvavan.lingjidashi.base.lib.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * 多个圆形头像重叠显示
 */
public class BaseMultiUserView extends View {
    /**
     * Avatars in draw order, left to right; setBitmaps stores the caller's list reference itself
     * here.
     */
    private List<Bitmap> bitmaps = new ArrayList<>();
    /**
     * Size of the list taken when setBitmaps ran; draw walks only this many entries.
     */
    private int bitmapCount;
    private RectF bounds;
    private int viewHeight;
    /**
     * Horizontal step between avatar left edges, computed in onMeasure as height minus
     * overlapOffset.
     */
    private int itemSpacing; //间隔
    private int overlapOffset;  // 重叠
    private boolean showBorder = true; //是否有边框
    private Paint bitmapPaint; //头像画笔

    private float borderWidth = 4; //边框宽度
    private Paint borderPaint;

    private float radius;
    private float centerX;
    private float centerY;


    public BaseMultiUserView(Context context) {
        this(context, null);
    }

    public BaseMultiUserView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseMultiUserView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);

        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);

    }

    /**
     * Returns a new ARGB_8888 bitmap of the same size in which only the inscribed oval of the
     * source is painted through a clamped BitmapShader, leaving the corners transparent. A
     * non-square source gives an ellipse, which draw then scales into the square bounds as a
     * circle. A new bitmap is made on every call.
     */
    private Bitmap toCircleBitmap(Bitmap sourceBitmap) {
        int width = sourceBitmap.getWidth();
        int height = sourceBitmap.getHeight();
        Bitmap target = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(target);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(new BitmapShader(sourceBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawOval(new RectF(0, 0, width, height), paint);
        return target;
    }

    /**
     * 设置是否显示边框，默认是true
     * @param showBorder
     * @return
     */
    public BaseMultiUserView setShowBorder(boolean showBorder) {
        this.showBorder = showBorder;
        return this;
    }

    /**
     * 设置边框颜色和宽度
     *
     * @param borderColor 边框颜色
     * @param borderWidth 边框宽度
     * @return
     */
    public BaseMultiUserView setBorder(int borderColor, int borderWidth) {
        this.borderWidth = borderWidth;
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);
        return this;
    }

    /**
     * 设置头像和重叠间隔
     *
     * @param bitmaps
     * @param overlapOffset
     */
    public void setBitmaps(List<Bitmap> bitmaps, int overlapOffset) {
        this.bitmaps = bitmaps;
        this.overlapOffset = overlapOffset;
        this.bitmapCount = bitmaps.size();
        // The width depends on the count and the overlap, so a layout pass is requested to rerun
        // onMeasure.
        requestLayout();
    }

    @Override
    public void draw(Canvas canvas) {
        // The background is drawn before any translate, so only the avatars shift.
        super.draw(canvas);
        if (bitmapCount == 0) {
            return;
        }

        Bitmap tempBitmap;
        for (int i = 0; i < bitmapCount; i++) {
            tempBitmap = bitmaps.get(i);
            if (tempBitmap == null) {
                continue;
            }


            if (i != 0) {
                // Translations accumulate on the canvas, so successive avatars land one
                // itemSpacing further right: height 100 and overlap 30 give left edges 0, 70 and
                // 140. Null entries are skipped and add no shift of their own.
                canvas.translate(itemSpacing, 0);
            }

            // bounds is a square the size of the view height at the origin, so the circle bitmap
            // is scaled to fill it.
            canvas.drawBitmap(toCircleBitmap(tempBitmap), null, bounds, bitmapPaint);


            if (showBorder) {
                // Uses the same unshifted centre each time; the accumulated translate moves the
                // ring along with its avatar.
                canvas.drawCircle(centerX, centerY, radius, borderPaint);
            }
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);


        // With a border, the radius shrinks by half the stroke so that the stroke, which is
        // centred on the path, stays inside the square: height 100 and width 4 give radius 48 and
        // a stroke spanning 46 to 50.
        radius = showBorder ? viewHeight * 1.0f / 2 - borderWidth / 2 : viewHeight * 1.0f / 2;

        // Created on the first measure only, from the height at that time.
        if (bounds == null) {
            bounds = new RectF(0, 0, viewHeight, viewHeight);
        }

        // Height 100 with overlap 30 gives a step of 70.
        itemSpacing = viewHeight - overlapOffset;

        centerX = bounds.centerX();
        centerY = bounds.centerY();

        // Width is forced to one full avatar plus one step per extra avatar: 3 avatars, height 100
        // and step 70 give 240. The height spec is passed through unchanged.
        super.onMeasure(MeasureSpec.makeMeasureSpec(viewHeight + (bitmaps.size() - 1) * itemSpacing, MeasureSpec.EXACTLY),
                heightMeasureSpec);

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewHeight = h;
    }
}
