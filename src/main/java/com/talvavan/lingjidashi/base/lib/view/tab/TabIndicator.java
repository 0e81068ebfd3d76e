/*
 * A rounded line indicator for tab strips with fixed defaults: the accent colour, a 20 by 5 dp
 * line, a 3 dp corner radius and a 3 dp vertical offset. The shorter constructors chain into the
 * four-argument one and fill in these defaults.
 */
package com.talvavan.lingjidashi.base.lib.view.tab;

import android.content.Context;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.talvavan.lingjidashi.base.R;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class TabIndicator extends LinePagerIndicator {
    public TabIndicator(Context context) {
        this(context, R.color.base_color_accent);
    }

    public TabIndicator(Context context, @ColorRes int color) {
        this(context, color, 20, 5);
    }

    public TabIndicator(Context context, @ColorRes int color, int width, double height) {
        super(context);
        // MODE_EXACTLY makes the drawn line use the width set below instead of the width of the
        // title.
        this.setMode(MODE_EXACTLY);
        this.setRoundRadius(UIUtil.dip2px(context, 3));
        setColors(ContextCompat.getColor(context, color));
        this.setLineWidth(UIUtil.dip2px(context, width));
        this.setLineHeight(UIUtil.dip2px(context, height));
        this.setYOffset(UIUtil.dip2px(context, 3));
    }
}
