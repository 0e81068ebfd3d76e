/*
 * A WrapPagerIndicator whose fill colour is fixed when it is built: a hard-coded colour when
 * AppConfig reports a dark theme, and the given colour resource otherwise. The one-argument
 * constructor supplies a default resource, and onPageScrolled only passes through to the
 * superclass.
 */
package com.lanvovo.dashi.answer.main.dashi.tab;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.lanvovo.dashi.fm.main.tab.WrapPagerIndicator;
import com.talvavan.lingjidashi.base.R;
import com.talvavan.lingjidashi.base.lib.login.AppConfig;

/**
 * <pre>
 * @description :导航指示器
 * </pre>
 */
public class TabTitleIndicator extends WrapPagerIndicator {


    public TabTitleIndicator(Context context) {
        this(context, R.color.base_orange);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    public TabTitleIndicator(Context context, @ColorRes int colorAccentRes) {
        super(context);
        // The theme is checked only once, so a later theme switch does not recolour an indicator
        // that already exists.
        setFillColor(AppConfig.getInstance().isDarkTheme() ? Color.parseColor("#FFA719") : ContextCompat.getColor(context, colorAccentRes));
    }
}
