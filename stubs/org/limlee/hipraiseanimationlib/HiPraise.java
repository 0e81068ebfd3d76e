// Stand-in for HiPraiseAnimation's HiPraise (not served): a bitmap that floats up and fades out,
// telling its listener when it has gone.
package org.limlee.hipraiseanimationlib;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class HiPraise implements IPraise {
    public interface OnPraiseEndListener {
        void onEnd();
    }

    private final Bitmap mBitmap;
    private final OnPraiseEndListener mListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mEnded;

    public HiPraise(Bitmap bitmap) {
        this(bitmap, null);
    }

    public HiPraise(Bitmap bitmap, OnPraiseEndListener listener) {
        mBitmap = bitmap;
        mListener = listener;
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }

    @Override
    public boolean draw(Canvas canvas, float progress) {
        if (progress >= 1f) {
            if (!mEnded) {
                mEnded = true;
                if (mListener != null) {
                    mListener.onEnd();
                }
            }
            return false;
        }
        if (mBitmap != null) {
            mPaint.setAlpha((int) (255 * (1f - progress)));
            float x = (canvas.getWidth() - mBitmap.getWidth()) / 2f;
            float y = (canvas.getHeight() - mBitmap.getHeight()) * (1f - progress);
            canvas.drawBitmap(mBitmap, x, y, mPaint);
        }
        return true;
    }
}
