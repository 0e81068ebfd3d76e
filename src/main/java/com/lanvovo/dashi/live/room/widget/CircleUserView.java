/*
 * Shows a circular avatar through CircleImageView and, after the image is drawn, overlays either a
 * decorative bitmap stretched to the view's measured size or a stroked solid circle border. The
 * constructor loads the overlay bitmap from XML attributes, onMeasure sizes the destination
 * rectangle, and draw picks the overlay, with the bitmap taking priority over the border.
 */
package com.lanvovo.dashi.live.room.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.lanvovo.dashi.live.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 圆形view，可带有佩戴前景装饰
 *
 */
public class CircleUserView extends CircleImageView {
    private Paint bitmapPaint;
    private Context context;
    private Bitmap wearBitmap;
    /**
     * Source rectangle covering the whole overlay bitmap, reset whenever wearBitmap changes.
     */
    private Rect bitmapBounds = new Rect();
    private RectF viewBounds = new RectF();
    private boolean showWearForeground;
    private boolean hasSolidBorder;
    private Paint borderPaint;

    public CircleUserView(Context context) {
        this(context, null, 0);
    }

    public CircleUserView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleUserView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bitmapPaint.setAntiAlias(true);
        this.context = context;
        TypedArray typedArray = this.context.obtainStyledAttributes(attrs, R.styleable.CircleUserView);

        // Without the cuv_wear_res attribute the built-in header background is used, and the
        // overlay shows by default.
        int resourceId = typedArray.getResourceId(R.styleable.CircleUserView_cuv_wear_res, R.drawable.live_room_user_header_bg);
        this.showWearForeground = typedArray.getBoolean(R.styleable.CircleUserView_cuv_show_wear_foreground, true);

        typedArray.recycle();

        // The resource must resolve to a BitmapDrawable since the drawable is cast to one; its
        // full size becomes the source rectangle.
        this.wearBitmap = ((BitmapDrawable) ContextCompat.getDrawable(context, resourceId)).getBitmap();
        bitmapBounds.set(0, 0, wearBitmap.getWidth(), wearBitmap.getHeight());
    }

    public boolean isShowWearForeground() {
        return showWearForeground;
    }

    public void setWearForeground(boolean showWearForeground, @DrawableRes int resourceId) {
        this.wearBitmap = ((BitmapDrawable) ContextCompat.getDrawable(this.context, resourceId)).getBitmap();
        bitmapBounds.set(0, 0, this.wearBitmap.getWidth(), this.wearBitmap.getHeight());
        this.showWearForeground = showWearForeground;
        // invalidate drawing
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // The overlay wins when both flags are set; the border shows only while the overlay is
        // off.
        if (this.showWearForeground){
            canvas.drawBitmap(this.wearBitmap,bitmapBounds,viewBounds,bitmapPaint);
        }else if(this.hasSolidBorder) {
            // Example: a 100px wide view gets center 50 and radius 45; the 5px stroke centered on
            // that radius spans 42.5 to 47.5px, inside the edge. Width sets the radius even if
            // height differs.
            canvas.drawCircle(getWidth()/2,getHeight()/2,getWidth()/2-5,borderPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        // The destination rect follows the measured size of the view.
        viewBounds.set(0, 0, width, height);
    }

    public void setShowWearForeground(boolean showWearForeground) {
        this.showWearForeground = showWearForeground;
        // invalidate drawing
        invalidate();
    }

    /**
     * 设置实心边框
     */
    public void setSolidBord(int borderColor){
        // Clears the overlay flag so the border can show; hasSolidBorder stays true, so turning
        // the overlay off again later brings the border back.
        this.showWearForeground = false;
        this.hasSolidBorder = true;
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(5.0f);
        borderPaint.setColor(borderColor);
        invalidate();


    }
}
