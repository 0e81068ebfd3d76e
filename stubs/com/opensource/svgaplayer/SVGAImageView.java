// Stand-in for SVGAPlayer's SVGAImageView (not served): a plain ImageView whose animation ends at
// once: startAnimation reports the last step and onFinished on the next main-loop turn.
package com.opensource.svgaplayer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Playback is a single posted finish. mLoops is stored but never read, so nothing repeats and
 * onRepeat is never called. SVGAPlayer's own view plays the frames over time and replays them
 * loops times, with zero meaning forever.
 */
public class SVGAImageView extends AppCompatImageView {
    private SVGACallback mCallback;
    private int mLoops;
    private boolean mAnimating;
    private boolean mClearsAfterStop = true;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mFinish = this::finishAnimation;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCallback(SVGACallback callback) {
        mCallback = callback;
    }

    public SVGACallback getCallback() {
        return mCallback;
    }

    public int getLoops() {
        return mLoops;
    }

    public void setLoops(int loops) {
        mLoops = loops;
    }

    public boolean getClearsAfterStop() {
        return mClearsAfterStop;
    }

    public void setClearsAfterStop(boolean clearsAfterStop) {
        mClearsAfterStop = clearsAfterStop;
    }

    public boolean isAnimating() {
        return mAnimating;
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        setImageDrawable(videoItem == null ? null : new SVGADrawable(videoItem));
    }

    public void startAnimation() {
        mHandler.removeCallbacks(mFinish);
        mAnimating = true;
        mHandler.post(mFinish);
    }

    private void finishAnimation() {
        if (!mAnimating) {
            return;
        }
        mAnimating = false;
        Drawable drawable = getDrawable();
        int frames = drawable instanceof SVGADrawable ? ((SVGADrawable) drawable).getVideoItem().getFrames() : 1;
        if (mCallback != null) {
            mCallback.onStep(Math.max(0, frames - 1), 1.0);
        }
        if (mClearsAfterStop) {
            setImageDrawable(null);
        }
        if (mCallback != null) {
            mCallback.onFinished();
        }
    }

    public void pauseAnimation() {
        if (mAnimating) {
            mHandler.removeCallbacks(mFinish);
            mAnimating = false;
            if (mCallback != null) {
                mCallback.onPause();
            }
        }
    }

    public void stopAnimation() {
        stopAnimation(mClearsAfterStop);
    }

    public void stopAnimation(boolean clear) {
        mHandler.removeCallbacks(mFinish);
        mAnimating = false;
        if (clear) {
            setImageDrawable(null);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mHandler.removeCallbacks(mFinish);
    }
}
