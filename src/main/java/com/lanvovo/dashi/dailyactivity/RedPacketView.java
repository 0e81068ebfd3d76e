/*
 * Shows a red packet image that the app animates in one of two ways: a continuous left-right
 * wobble for new users, or a continuous pulse in size for other users. Both animator sets are
 * built once in the constructor and reused. The overridden setVisibility does nothing, so
 * visibility can only change through updateVisibility, which reaches the parent method directly
 * and starts or stops the animators to match. Detaching from the window cancels both animators.
 */
package com.lanvovo.dashi.dailyactivity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class RedPacketView extends AppCompatImageView {

    /**
     * Both animators repeat forever, so they have to be cancelled explicitly when the view is
     * hidden or detached.
     */
    private AnimatorSet rotateAnimator;
    private AnimatorSet scaleAnimator;

    public RedPacketView(@NonNull Context context) {
        this(context, null);
    }

    public RedPacketView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so the view is always clickable and focusable and both
     * animators always exist.
     */
    public RedPacketView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        setFocusable(true);
        initRotateAnimator();
        initScaleAnimator();
    }

    /**
     * 不要直接调用super.setVisibility
     */
    @Override
    public void setVisibility(int visibility) {
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * The rotation swings from -9 to 9 degrees and back. Each leg takes 500 ms, and the set's
     * duration is applied to its child animator.
     */
    private void initRotateAnimator(){
        float startDegree = -9F;
        float endDegree = 9F;
        ObjectAnimator oa1 = ObjectAnimator.ofFloat(this, "rotation", startDegree, endDegree);
        oa1.setRepeatMode(ValueAnimator.REVERSE);
        oa1.setRepeatCount(ValueAnimator.INFINITE);

        rotateAnimator = new AnimatorSet();
        rotateAnimator.playTogether(oa1);
        rotateAnimator.setDuration(500);
    }

    /**
     * Width and height scale together from 1 to 1.2 and back, 550 ms per leg, so the image pulses
     * without distortion.
     */
    private void initScaleAnimator(){
        ObjectAnimator oa1X = ObjectAnimator.ofFloat(this, "scaleX", 1F, 1.2F);
        ObjectAnimator oa1Y = ObjectAnimator.ofFloat(this, "scaleY", 1F, 1.2F);

        oa1X.setRepeatMode(ValueAnimator.REVERSE);
        oa1X.setRepeatCount(ValueAnimator.INFINITE);
        oa1Y.setRepeatMode(ValueAnimator.REVERSE);
        oa1Y.setRepeatCount(ValueAnimator.INFINITE);

        scaleAnimator = new AnimatorSet();
        scaleAnimator.playTogether(oa1X, oa1Y);
        scaleAnimator.setDuration(550);
    }


    /**
     * 包装setVisibility
     */
    public void updateVisibility(boolean newUser, int visibility){
        // The view is made visible before any animation starts. Only one style runs at a time, and
        // the other one is stopped and its property reset.
        if(visibility == View.VISIBLE){
            super.setVisibility(visibility);
            // New user: the pulse stops and the scale is reset to 1, so the wobble starts from
            // normal size.
            if(newUser){
                scaleAnimator.cancel();
                setScaleX(1F);
                setScaleY(1F);
                rotateAnimator.start();
            }else{
                scaleAnimator.start();
                setRotation(0);
                rotateAnimator.cancel();
            }
        }else{              // View.GONE或者View.INVISIBLE
            // The animators are stopped before the view is hidden, so infinite animations do not
            // keep running while it is gone.
            rotateAnimator.cancel();
            scaleAnimator.cancel();
            super.setVisibility(visibility);
        }
    }

    /**
     * Cancelling here stops the infinite animators from continuing after the view leaves the
     * window.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(rotateAnimator != null){
            rotateAnimator.cancel();
        }
        if(scaleAnimator != null){
            scaleAnimator.cancel();
        }
        clearAnimation();
    }
}
