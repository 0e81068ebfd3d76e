/*
 * Image view that rocks back and forth, rotating between -9 and 9 degrees and reversing every 500
 * ms without end once startAnimation is called. The animator is built in the constructor and
 * cancelled when the view leaves the window.
 */
package com.lanvovo.dashi.answer.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class ChatCallRoIcon extends AppCompatImageView {

    private ObjectAnimator rotateAnimator;

    public ChatCallRoIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAnimator();
    }

    private void initAnimator() {
        rotateAnimator = ObjectAnimator.ofFloat(ChatCallRoIcon.this, "rotation", -9, 9);
        rotateAnimator.setRepeatMode(ObjectAnimator.REVERSE);
        rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        rotateAnimator.setDuration(500);
    }

    public void startAnimation() {
        if (rotateAnimator != null) {
            rotateAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }
    }
}
