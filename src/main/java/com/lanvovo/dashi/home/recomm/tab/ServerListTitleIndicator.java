/*
 * Sets up the wrap-style pill indicator's fill color: the special theme forces a fixed hex orange,
 * and otherwise the given color resource is resolved through the context.
 */
package com.lanvovo.dashi.home.recomm.tab;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.talvavan.lingjidashi.base.R;
import com.talvavan.lingjidashi.base.lib.login.AppConfig;

public class ServerListTitleIndicator extends WrapPagerIndicator {

    public ServerListTitleIndicator(Context context) {
        // The one-argument form defaults to base_orange.
        this(context, R.color.base_orange);
    }

    public ServerListTitleIndicator(Context context, @ColorRes int colorRes) {
        super(context);
        setFillColor(AppConfig.getInstance().isSpecialTheme() ? Color.parseColor("#FFA719") : ContextCompat.getColor(context, colorRes));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Only delegates, so the rectangle math stays the parent's.
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }
}
