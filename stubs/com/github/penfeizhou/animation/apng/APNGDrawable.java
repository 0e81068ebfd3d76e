// Stand-in for the APNG library's APNGDrawable (not served): shows the first frame of the image its
// loader supplies (a plain PNG decode) and does not animate.
package com.github.penfeizhou.animation.apng;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.github.penfeizhou.animation.loader.Loader;

import java.io.IOException;
import java.io.InputStream;

public class APNGDrawable extends Drawable implements Animatable {
    private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    private Bitmap mFrame;
    private boolean mRunning;

    public APNGDrawable(Loader provider) {
        try (InputStream in = provider.obtain()) {
            mFrame = BitmapFactory.decodeStream(in);
        } catch (IOException | RuntimeException e) {
            mFrame = null;
        }
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        if (mFrame != null) {
            canvas.drawBitmap(mFrame, null, getBounds(), mPaint);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return mFrame == null ? -1 : mFrame.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return mFrame == null ? -1 : mFrame.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * The body is empty, so the loop limit is ignored in this stub, unlike the library's
     * APNGDrawable, which stops the animation after that many loops.
     */
    public void setLoopLimit(int loopLimit) {
    }

    @Override
    public void start() {
        // Only the flag that isRunning reports changes, and no frames ever advance; the library's
        // drawable steps through the APNG frames once started.
        mRunning = true;
    }

    @Override
    public void stop() {
        mRunning = false;
    }

    @Override
    public boolean isRunning() {
        return mRunning;
    }
}
