/*
 * An image view that is clickable and focusable and plays one of two endless animations: a swing
 * between -9 and 9 degrees, or a pulse up to 1.2 times its size. Visibility changes only through
 * updateVisibility, because the setVisibility override drops every call. That method picks one
 * animation, stops the other and resets the property the stopped animation changed. Both
 * animations are cancelled when the view is detached from its window.
 */
package com.lanvovo.dashi.newuseractivity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class RedPacketView extends AppCompatImageView {
    // 旋转动画
    private AnimatorSet rotateAnimator;
    // 缩放动画
    private AnimatorSet scaleAnimator;

    public RedPacketView(Context context) {
        this(context, null);
    }

    public RedPacketView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RedPacketView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        setFocusable(true);
        // Both sets are built here, so updateVisibility can use them without null checks.
        initRotateAnimator();
        initScaleAnimator();
    }

    /**
     * 初始化旋转动画
     */
    private void initRotateAnimator() {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(this, "rotation", -9f, 9f);
        // REVERSE with INFINITE swings -9 to 9 and back without end; the 500 ms set duration
        // applies to the child, so each sweep takes 500 ms.
        objectAnimator.setRepeatMode(ObjectAnimator.REVERSE);
        objectAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        rotateAnimator = new AnimatorSet();
        rotateAnimator.playTogether(objectAnimator);
        rotateAnimator.setDuration(500);
    }

    /**
     * 缩放动画
     */
    private void initScaleAnimator() {
        // Grows from 1 to 1.2 and back on both axes together, each half taking 550 ms.
        ObjectAnimator scaleObjectAnimatorX = ObjectAnimator.ofFloat(this, "scaleX", 1, 1.2f);
        ObjectAnimator scaleObjectAnimatorY = ObjectAnimator.ofFloat(this, "scaleY", 1, 1.2f);
        scaleObjectAnimatorX.setRepeatMode(ObjectAnimator.REVERSE);
        scaleObjectAnimatorX.setRepeatCount(ObjectAnimator.INFINITE);
        scaleObjectAnimatorY.setRepeatMode(ObjectAnimator.REVERSE);
        scaleObjectAnimatorY.setRepeatCount(ObjectAnimator.INFINITE);
        scaleAnimator = new AnimatorSet();
        scaleAnimator.playTogether(scaleObjectAnimatorX, scaleObjectAnimatorY);
        scaleAnimator.setDuration(550);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }
        if (scaleAnimator != null) {
            scaleAnimator.cancel();
        }

        // Also clears any view Animation, which is separate from the property animators cancelled
        // above.
        clearAnimation();
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    public void updateVisibility(boolean anim, int visibility) {
        // With anim true the swing plays; with anim false the pulse plays. For example,
        // updateVisibility(false, VISIBLE) starts the pulse, and a later updateVisibility(true,
        // VISIBLE) cancels it, snaps the scale back to 1 and starts the swing.
        if (visibility == View.VISIBLE) {
            // Calls super because this class's own setVisibility does nothing.
            super.setVisibility(visibility);
            if (anim) {
                scaleAnimator.cancel();
                setScaleX(1);
                setScaleY(1);
                rotateAnimator.start();
            } else {
                scaleAnimator.start();
                setRotation(0);
                rotateAnimator.cancel();
            }
        } else {
            // Stops both animations before hiding, leaving rotation and scale wherever they
            // stopped.
            rotateAnimator.cancel();
            scaleAnimator.cancel();
            super.setVisibility(visibility);
        }
    }

    @Override
    public void setVisibility(int visibility) {
    }
}
