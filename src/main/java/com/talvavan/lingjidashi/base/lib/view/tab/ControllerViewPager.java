/*
 * A ViewPager whose user swiping can be switched off. While enableScrollable is false, both touch
 * hooks return false before ViewPager sees the event, so drags neither change pages nor take
 * events away from child views.
 */
package com.talvavan.lingjidashi.base.lib.view.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class ControllerViewPager extends ViewPager {

    /**
     * Starts true, so the pager behaves like a plain ViewPager until setEnableScrollable(false) is
     * called.
     */
    private boolean enableScrollable = true;

    public ControllerViewPager(@NonNull Context context) {
        super(context);
    }

    public ControllerViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean getEnableScrollable() {
        return enableScrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!enableScrollable) return false;
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!enableScrollable) return false;
        return super.onTouchEvent(ev);
    }

    public void setEnableScrollable(boolean isScrollable) {
        enableScrollable = isScrollable;
    }
}
