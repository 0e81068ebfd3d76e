/*
 * A Banner variant that auto-plays while attached to a window but halts auto-play as soon as a
 * drag is seen during touch interception. Its margin setters move the circleIndicator child by
 * converting dp values with DensityUtils.dip2px and writing them into that child's existing
 * RelativeLayout params. Unlike the setters in LingjiBanner, they return void.
 */
package com.talvavan.lingjidashi.base.lib.view.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.ms.banner.Banner;

import com.talvavan.lingjidashi.base.R;
import com.talvavan.lingjidashi.base.lib.utils.DensityUtils;

public class LingjiStopBanner extends Banner {

    public LingjiStopBanner(Context context) {
        super(context);
    }

    public LingjiStopBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LingjiStopBanner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * All four margins are replaced, so pass the current value for any side that should stay. If
     * the indicator view is absent, findViewById returns null and getLayoutParams throws a
     * NullPointerException.
     */
    public void setIndicatorMargins(int left, int top, int right, int bottom) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) findViewById(R.id.circleIndicator).getLayoutParams();
        lp.leftMargin = DensityUtils.dip2px(getContext(), left);
        lp.topMargin = DensityUtils.dip2px(getContext(), top);
        lp.rightMargin = DensityUtils.dip2px(getContext(), right);
        lp.bottomMargin = DensityUtils.dip2px(getContext(), bottom);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each attach starts auto-play and each detach stops it, which ties playback to the time
        // the view spends in a window.
        startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAutoPlay();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Once the user drags, auto-play stops. This class starts it again only on the next
        // attach. super still runs, so the swipe proceeds.
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            stopAutoPlay();
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Only the left margin changes; the other sides keep whatever the params already held.
     */
    public void setIndicatorMarginLeft(int left) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) findViewById(R.id.circleIndicator).getLayoutParams();
        lp.leftMargin = DensityUtils.dip2px(getContext(), left);
    }

    public void setIndicatorMarginRight(int right) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) findViewById(R.id.circleIndicator).getLayoutParams();
        lp.rightMargin = DensityUtils.dip2px(getContext(), right);
    }

}
