/*
 * A Banner that runs auto-play only while it is attached to a window, with setters for the margins
 * of its circleIndicator child view. Each setter reads that child's RelativeLayout params,
 * converts its dp arguments with DensityUtils.dip2px, and writes the results into those params in
 * place.
 */
package com.talvavan.lingjidashi.base.lib.view.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.talvavan.lingjidashi.base.R;
import com.talvavan.lingjidashi.base.lib.utils.DensityUtils;

public class LingjiBanner extends com.ms.banner.Banner {

    public LingjiBanner(Context context) {
        super(context);
    }

    public LingjiBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LingjiBanner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Returns this typed as Banner, so a chain can go on with Banner methods. The indicator must
     * exist in the inflated layout, or findViewById yields null and getLayoutParams throws.
     */
    public com.ms.banner.Banner setIndicatorMarginRight(int right) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) findViewById(R.id.circleIndicator).getLayoutParams();
        lp.rightMargin = DensityUtils.dip2px(getContext(), right);
        return this;
    }

    public com.ms.banner.Banner setIndicatorMarginLeft(int left) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) findViewById(R.id.circleIndicator).getLayoutParams();
        lp.leftMargin = DensityUtils.dip2px(getContext(), left);
        return this;
    }

    public com.ms.banner.Banner setIndicatorMargins(int left, int top, int right, int bottom) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) findViewById(R.id.circleIndicator).getLayoutParams();
        lp.leftMargin = DensityUtils.dip2px(getContext(), left);
        lp.topMargin = DensityUtils.dip2px(getContext(), top);
        lp.rightMargin = DensityUtils.dip2px(getContext(), right);
        lp.bottomMargin = DensityUtils.dip2px(getContext(), bottom);
        return this;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with stopAutoPlay on detach, so auto-play is active only between attach and
        // detach.
        startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAutoPlay();
    }


    /**
     * Unlike the other margin setters, this one returns nothing, so it cannot be chained.
     */
    public void setIndicatorMarginBottom(int bottom) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) findViewById(R.id.circleIndicator).getLayoutParams();
        lp.bottomMargin = DensityUtils.dip2px(getContext(), bottom);
    }
}
