/*
 * Fixed-width line indicator with rounded ends and eased motion, using the accent colour by
 * default and accepting a custom colour and size.
 */
package com.talvavan.lingjidashi.base.lib.view.tab.home;

import android.content.Context;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.ColorRes;

import com.talvavan.lingjidashi.base.R;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class TabIndicatorHome extends LinePagerIndicator {
    public TabIndicatorHome(Context context) {
        this(context, R.color.BaseColorAccent);
    }

    public TabIndicatorHome(Context context, @ColorRes int color) {
        // Defaults are 38dp wide and 2.5dp high, both converted to pixels in the next constructor.
        this(context, color, 38, 2.5);
        setRoundRadius(UIUtil.dip2px(context, 3.0));
    }

    public TabIndicatorHome(Context context, @ColorRes int color, int width, double height) {
        super(context);
        // MODE_EXACTLY keeps the line at the width set below instead of matching the title width.
        setMode(LinePagerIndicator.MODE_EXACTLY);
        setRoundRadius(UIUtil.dip2px(context, 3.0));
        setColors(context.getResources().getColor(color));
        setLineWidth(UIUtil.dip2px(context, width));
        setLineHeight(UIUtil.dip2px(context, height));
        // The two ends follow different decelerate curves, so the line stretches and then catches
        // up during a swipe.
        setStartInterpolator(new DecelerateInterpolator());
        setEndInterpolator(new DecelerateInterpolator(2.4f));
    }
}
