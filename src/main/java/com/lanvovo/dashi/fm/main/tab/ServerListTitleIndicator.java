/*
 * Rounded highlight behind category titles: a WrapPagerIndicator whose fill color comes from a
 * color resource, base_orange by default.
 */
package com.lanvovo.dashi.fm.main.tab;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.talvavan.lingjidashi.base.R;
import com.talvavan.lingjidashi.base.lib.login.AppConfig;

public class ServerListTitleIndicator extends WrapPagerIndicator {
    public ServerListTitleIndicator(Context context) {
        this(context, R.color.base_orange);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    public ServerListTitleIndicator(Context context,@ColorRes int mainColorId) {
        super(context);
        // When the orange theme is on, the fixed #FFA719 is used instead of mainColorId.
        setFillColor(AppConfig.getInstance().isOrangeTheme() ? Color.parseColor("#FFA719") : ContextCompat.getColor(context, mainColorId));
    }
}
