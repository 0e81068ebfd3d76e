/*
 * Draws a fractional star rating from two bitmaps. The gray one is drawn whole, then the light one
 * is drawn on top, clipped horizontally to the share of the width given by rating out of 5. The
 * bitmaps come from the rating_empty and rating_fill attributes, falling back to the gray and
 * light star drawables, or from setBitmaps. onMeasure sizes the view to the gray bitmap plus
 * padding unless the parent fixes the size.
 */
package com.talvavan.lingjidashi.base.lib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.talvavan.lingjidashi.base.R;

public class LingjiRatingBar extends View {

    private float rating;
    private Bitmap lightBitmap;
    private Bitmap grayBitmap;

    private Paint paint;

    public LingjiRatingBar(Context context) {
        this(context, null);
    }

    public LingjiRatingBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LingjiRatingBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LingjiRatingBar);
        // 默认为灰色星星与亮色星星资源
        int emptyId = typedArray.getResourceId(R.styleable.LingjiRatingBar_rating_empty, R.drawable.base_rate_star_gray);
        int fillId = typedArray.getResourceId(R.styleable.LingjiRatingBar_rating_fill, R.drawable.base_rate_star_light);
        typedArray.recycle();

        grayBitmap = BitmapFactory.decodeResource(getResources(), emptyId);
        lightBitmap = BitmapFactory.decodeResource(getResources(), fillId);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);

    }

    /**
     * 设置背景图案与焦点图案
     *
     * @param gray  灰态图片
     * @param light 亮态图片
     */
    public void setBitmaps(Bitmap gray, Bitmap light) {
        // Both bitmaps must be non-null, since measuring and drawing read grayBitmap. Only a
        // redraw is requested, so the measured size keeps following the old gray bitmap until the
        // next layout pass.
        grayBitmap = gray;
        lightBitmap = light;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int paddingLeft = getPaddingLeft();
        // This value is the y position that centers the gray bitmap vertically; top and bottom
        // padding play no part in drawing. The light bitmap is drawn at the same spot, so both
        // bitmaps should be the same size.
        int paddingTop = getHeight() / 2 - grayBitmap.getHeight() / 2;
        int paddingBottom = paddingTop + grayBitmap.getHeight();

        // 画出背景图案
        canvas.drawBitmap(grayBitmap, paddingLeft, paddingTop, paint);

        // Saving before clipping limits the clip to the light bitmap; restore removes it so later
        // drawing is not cut off.
        canvas.save();

        // 画出焦点图案
        int clipRight = paddingLeft + (int) (rating / 5 * grayBitmap.getWidth());
        // E.g. rating 3.5 with a 200 px wide bitmap and 10 px left padding gives clipRight 10 +
        // 140 = 150. Rating 0 shows no light part. Values above 5 clip past the bitmap, so the
        // whole light bitmap shows.
        canvas.clipRect(0, paddingTop,clipRight,paddingBottom);
        canvas.drawBitmap(lightBitmap, paddingLeft, paddingTop, paint);

        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = measureWidth(widthMeasureSpec);
        int height = measureHeight(heightMeasureSpec);

        setMeasuredDimension(width, height);
    }

    // 从measureSpec中获取测量大小，如果模式是wrap_content，就是背景图片的尺寸
    private int measureWidth(int measureSpec) {
        int result = 0;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);

        // UNSPECIFIED takes the bitmap size plus padding as is, and AT_MOST caps that at the
        // parent's limit. E.g. a 120 px bitmap with 8 px padding on each side under AT_MOST 100
        // gives 100.
        if (mode != MeasureSpec.EXACTLY) { // 如果有约束，取一个最小值
            result = grayBitmap.getWidth() + getPaddingLeft() + getPaddingRight();

            if (mode == MeasureSpec.AT_MOST) {
                result = Math.min(result, size);
            }
        } else { // 如果是确定的值，直接使用
            result = size;
        }

        return result;
    }

    // 从measureSpec中获取测量大小，如果模式是wrap_content，就是背景图片的尺寸
    private int measureHeight(int measureSpec) {
        int result = 0;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);

        if (mode != MeasureSpec.EXACTLY) { // 如果有约束，取一个最小值
            result = grayBitmap.getHeight() + getPaddingTop() + getPaddingBottom();

            if (mode == MeasureSpec.AT_MOST) {
                result = Math.min(result, size);
            }
        } else { // 如果是确定的值，直接使用
            result = size;
        }

        return result;
    }

    /**
     * 设置星级
     * @param rating 星级数
     * */
    public void setRating(float rating) {
        // Stores the value and requests a redraw so the stars show it.
        this.rating = rating;
        invalidate();
    }
}
