/*
 * Provides a tab title that shows as a highlighted rounded chip when selected and as plain text
 * otherwise. The constructor fixes the dp padding and the hint and primary colors. onSelected and
 * onDeselected switch between bold and normal text, the selected state and the background. The
 * chip drawable is chosen by night mode at each selection, so a theme change shows on the next
 * switch.
 */
package com.lanvovo.dashi.home.recomm.tab;

import android.content.Context;
import android.util.TypedValue;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.lanvovo.dashi.home.R;
import com.talvavan.lingjidashi.base.lib.login.AppConfig;
import com.talvavan.lingjidashi.base.lib.utils.DensityUtils;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class ServerListTitleTitleView extends SimplePagerTitleView {

    public ServerListTitleTitleView(Context context) {
        super(context);
        // The horizontal padding is 10dp and the vertical padding 4dp, converted to pixels for the
        // device density.
        int padding = DensityUtils.dip2px(context, 10f);
        int paddingY = DensityUtils.dip2px(context, 4f);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
        setNormalColor(ContextCompat.getColor(context, R.color.base_txt_color_hint));
        setSelectedColor(ContextCompat.getColor(context, R.color.base_text_color_primary));
        setPadding(padding, paddingY, padding, paddingY);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        getPaint().setFakeBoldText(true);
        // Resetting to 16sp overrides any size a caller set after construction, such as the
        // navigator's 18.
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
        setSelected(true);
        setBackgroundResource(AppConfig.getInstance().isNightMode() ? R.drawable.base_bg_13corner_dba866 : R.drawable.tz_corners_main_color_large);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        getPaint().setFakeBoldText(false);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
        setSelected(false);
        // Resource 0 clears the background, so only the selected tab shows a chip.
        setBackgroundResource(0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The cast requires the parent to use LinearLayout params. params is null before the view
        // is attached. The margins are raw pixels (10 px, not dp) and are reapplied on every
        // measure pass.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) getLayoutParams();
        if (params != null) {
            params.leftMargin = 10;
            params.rightMargin = 10;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
