/*
 * A pager title styled as a pill. It uses 16sp text with dp padding and takes its normal and
 * selected colours from app resources. On selection it gets bold text and a rounded background
 * chosen by AppConfig's new-theme flag, and deselection clears both. onMeasure sets side margins
 * on its LinearLayout params before every measure.
 */
package com.lanvovo.dashi.answer.main.dashi.tab;

import android.content.Context;
import android.util.TypedValue;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.lanvovo.dashi.answer.R;
import com.talvavan.lingjidashi.base.lib.login.AppConfig;
import com.talvavan.lingjidashi.base.lib.utils.DensityUtils;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * <pre>
 * @description :导航标题
 * </pre>
 */
public class TabTitleView extends SimplePagerTitleView {

    public TabTitleView(Context context) {
        super(context);
        // The dp values are converted to pixels because setPadding takes pixels.
        int padding = DensityUtils.dp2px(context, 10);
        int paddingVertical = DensityUtils.dp2px(context, 4);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        setNormalColor(ContextCompat.getColor(context, R.color.base_txt_color_hint));
        setSelectedColor(ContextCompat.getColor(context, R.color.base_text_color_primary));
        setPadding(padding, paddingVertical, padding, paddingVertical);
    }


    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        // Fake bold makes the paint heavier instead of switching the typeface.
        getPaint().setFakeBoldText(true);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // Setting the view's selected state lets any state-list drawable or colour on it react to
        // selection.
        setSelected(true);
        // The theme flag is read at every selection, so a theme change shows up on the next
        // selection.
        setBackgroundResource(AppConfig.getInstance().isNewTheme() ? R.drawable.base_bg_20corner_dba866 : R.drawable.base_cornes_orange_deep_22);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        getPaint().setFakeBoldText(false);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        setSelected(false);
        // Resource 0 removes the selection background.
        setBackgroundResource(0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent must hand out LinearLayout.LayoutParams, otherwise this cast throws.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) getLayoutParams();
        if (layoutParams != null) {
            // These margins are raw pixels, 10px on each side, not dp.
            layoutParams.leftMargin = 10;
            layoutParams.rightMargin = 10;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
