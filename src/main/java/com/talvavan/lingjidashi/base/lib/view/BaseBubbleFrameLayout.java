/*
 * Draws up to six decoration bitmaps over a FrameLayout's content: one in each corner and one
 * centred on the top and bottom edges. loadBubbles fetches all six through BitmapLoader and zips
 * them, and setBitmaps stores them together. The subscriber then invalidates, and draw paints
 * every non-null bitmap after the children. clearBubbles resets all six slots to null.
 */
package com.talvavan.lingjidashi.base.lib.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.lifecycle.LifecycleOwner;

import com.talvavan.lingjidashi.base.lib.BitmapModel;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.utils.BitmapLoader;
import com.talvavan.lingjidashi.base.lib.utils.DensityUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

public class BaseBubbleFrameLayout extends FrameLayout {
    /**
     * Set to 38 dp once all six loads have completed.
     */
    int bubbleOffset;
    private Bitmap topLeftBitmap;
    private Bitmap bottomLeftBitmap;
    private Bitmap topRightBitmap;
    private Bitmap bottomRightBitmap;
    private Bitmap topBitmap;
    private Bitmap bottomBitmap;
    Paint paint = new Paint();
    private Rect rect = new Rect();

    public BaseBubbleFrameLayout(Context context) {
        this(context, null);
    }

    public BaseBubbleFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * A FrameLayout without a background is otherwise flagged to skip drawing, and the draw
     * override would not run.
     */
    public BaseBubbleFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setAntiAlias(true);
        setWillNotDraw(false);
    }

    /**
     * Fills all six slots at once as the zip's combining step; its true result only signals the
     * subscriber. An exception from getBitmap goes to the error consumer.
     */
    private Boolean setBitmaps(BitmapModel topLeft, BitmapModel bottomLeft, BitmapModel topRight, BitmapModel bottomRight, BitmapModel top, BitmapModel bottom) throws Exception {
        topLeftBitmap = topLeft.getBitmap();
        bottomLeftBitmap = bottomLeft.getBitmap();
        topRightBitmap = topRight.getBitmap();
        bottomRightBitmap = bottomRight.getBitmap();
        topBitmap = top.getBitmap();
        bottomBitmap = bottom.getBitmap();
        return true;
    }

    private int dp2px(int dpValue) {
        return DensityUtils.dp2px(getContext(), dpValue);
    }

    /**
     * zip waits for one item from each of the six sources. Each failed load is replaced with the
     * same fresh BitmapModel, so one bad URL does not cancel the rest. The activity must implement
     * LifecycleOwner or the cast throws ClassCastException, and the subscription is bound to its
     * lifecycle.
     */
    public void loadBubbles(Activity activity, String topLeftUrl, String bottomLeftUrl, String topRightUrl, String bottomRightUrl, String topUrl, String bottomUrl) {
        BitmapModel bitmapModel = new BitmapModel();
        Observable.zip(BitmapLoader.loadBitmapModel(activity, topLeftUrl).onErrorReturnItem(bitmapModel), BitmapLoader.loadBitmapModel(activity, bottomLeftUrl).onErrorReturnItem(bitmapModel), BitmapLoader.loadBitmapModel(activity, topRightUrl).onErrorReturnItem(bitmapModel), BitmapLoader.loadBitmapModel(activity, bottomRightUrl).onErrorReturnItem(bitmapModel), BitmapLoader.loadBitmapModel(activity, topUrl).onErrorReturnItem(bitmapModel), BitmapLoader.loadBitmapModel(activity, bottomUrl).onErrorReturnItem(bitmapModel), (topLeftBitmapModel, bottomLeftBitmapModel, topRightBitmapModel, bottomRightBitmapModel, topBitmapModel, bottomBitmapModel) -> setBitmaps(topLeftBitmapModel, bottomLeftBitmapModel, topRightBitmapModel, bottomRightBitmapModel, topBitmapModel, bottomBitmapModel)).as(AutoDisposeUtils.bindLifecycle((LifecycleOwner) activity)).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean result) throws Exception {
                bubbleOffset = DensityUtils.dp2px(getContext(), 38f);
                BaseBubbleFrameLayout.this.invalidate();
            }
        }, RxViews.errorConsumer());
    }

    /**
     * Drops the decorations of an earlier loadBubbles, so a reused row shows none until it loads
     * its own.
     */
    public void clearBubbles() {
        topLeftBitmap = bottomLeftBitmap = topRightBitmap = bottomRightBitmap = topBitmap = bottomBitmap = null;
        invalidate();
    }

    /**
     * Calls to setPadding have no effect on this view.
     */
    @Override
    public void setPadding(int left, int top, int right, int bottom) {

    }

    @Override
    public void draw(Canvas canvas) {
        // Calling super first paints the decorations over the background and the children.
        super.draw(canvas);
        // Each corner bitmap is drawn at its natural size, flush with its corner; the shared rect
        // is rewritten for every slot, and null slots are skipped.
        if (topLeftBitmap != null) {
            rect.top = 0;
            rect.left = 0;
            rect.right = topLeftBitmap.getWidth();
            rect.bottom = topLeftBitmap.getHeight();
            canvas.drawBitmap(topLeftBitmap, null, rect, paint);
        }
        if (bottomLeftBitmap != null) {
            rect.top = getHeight() - bottomLeftBitmap.getHeight();
            rect.left = 0;
            rect.right = bottomLeftBitmap.getWidth();
            rect.bottom = getHeight();
            canvas.drawBitmap(bottomLeftBitmap, null, rect, paint);
        }
        if (topRightBitmap != null) {
            rect.top = 0;
            rect.left = getWidth() - topRightBitmap.getWidth();
            rect.right = getWidth();
            rect.bottom = topRightBitmap.getHeight();
            canvas.drawBitmap(topRightBitmap, null, rect, paint);
        }
        if (bottomRightBitmap != null) {
            rect.top = getHeight() - bottomRightBitmap.getHeight();
            rect.left = getWidth() - bottomRightBitmap.getWidth();
            rect.right = getWidth();
            rect.bottom = getHeight();
            canvas.drawBitmap(bottomRightBitmap, null, rect, paint);
        }
        if (topBitmap != null) {
            rect.top = 0;
            // Width 300, bitmap 40 and left padding 10 give left 115 and right 155. The
            // destination matches the bitmap width, so the bitmap keeps its natural size.
            rect.left = (int) (getWidth() / 2 - topBitmap.getWidth() / 2 - getPaddingLeft() * 1.5f);
            rect.right = (int) (getWidth() / 2 + topBitmap.getWidth() / 2 - getPaddingLeft() * 1.5f);
            rect.bottom = topBitmap.getHeight();
            canvas.drawBitmap(topBitmap, null, rect, paint);
        }
        if (bottomBitmap != null) {
            rect.top = getHeight() - bottomBitmap.getHeight();
            // Same horizontal placement as the top bitmap, aligned to the bottom edge instead.
            rect.left = (int) (getWidth() / 2 - bottomBitmap.getWidth() / 2 - getPaddingLeft() * 1.5f);
            rect.right = (int) (getWidth() / 2 + bottomBitmap.getWidth() / 2 - getPaddingLeft() * 1.5f);
            rect.bottom = getHeight();
            canvas.drawBitmap(bottomBitmap, null, rect, paint);
        }
    }
}
