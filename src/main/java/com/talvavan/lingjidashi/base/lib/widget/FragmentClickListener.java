/*
 * A click listener that first lets BaseLingJiFragment.redirectToLoginIfNeeded cancel the click. It
 * then drops clicks arriving within delayTime milliseconds of the last handled one (300 by
 * default) before calling onThrottledClick.
 */
package com.talvavan.lingjidashi.base.lib.widget;

import android.view.View;

import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;

public abstract class FragmentClickListener implements View.OnClickListener {

    private static final int DEFAULT_DELAY = 300;

    private long lastClickTime;

    private int delayTime;

    public FragmentClickListener() {
        this(DEFAULT_DELAY);
    }

    public FragmentClickListener(int delayTime) {
        // A negative delay leaves delayTime at 0, so no click is throttled.
        if (delayTime < 0) {
            return;
        }
        this.delayTime = delayTime;
    }

    public abstract void onThrottledClick(View view);

    @Override
    public final void onClick(View view) {
        if (BaseLingJiFragment.redirectToLoginIfNeeded()) {
            return;
        }
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime < delayTime) {
            return;
        }
        onThrottledClick(view);
        // Stamped after the callback, so the window starts when handling ends; a redirected click
        // does not reset it.
        lastClickTime = System.currentTimeMillis();
    }
}
