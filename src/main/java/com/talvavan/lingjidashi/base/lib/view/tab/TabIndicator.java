package com.talvavan.lingjidashi.base.lib.view.tab;

import android.content.Context;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.talvavan.lingjidashi.base.R;

import net.lucode.hackware.magicindicator.Wwwwwwwwwwwwwwwwwwwwwwwwwwww.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * Line indicator defaulting to the accent colour, width 20 and height 5, with radius and y offset
 * both built from 3.
 */
public class TabIndicator extends LinePagerIndicator {
    public TabIndicator(Context context) {
        this(context, R.color.base_color_accent);
    }

    public TabIndicator(Context context, @ColorRes int color) {
        this(context, color, 20, 5);
    }

    /**
     * color is a resource id and is resolved here with ContextCompat, not a colour int.
     */
    public TabIndicator(Context context, @ColorRes int color, int width, double height) {
        super(context);
        // MODE_EXACTLY makes the line use the width set below instead of the title's width.
        this.setMode(MODE_EXACTLY);
        this.setRoundRadius(Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(context, 3));
        setColors(ContextCompat.getColor(context, color));
        this.setLineWidth(Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(context, width));
        this.setLineHeight(Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(context, height));
        this.setYOffset(Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(context, 3));
    }
}
