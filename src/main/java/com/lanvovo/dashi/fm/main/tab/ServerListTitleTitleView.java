/*
 * Category title with fixed 16 sp text. On selection it switches to the primary text color, bold
 * text and an orange rounded background; on deselection it goes back to the hint color, plain text
 * and a light rounded background.
 */
package com.lanvovo.dashi.fm.main.tab;

import android.content.Context;
import android.util.TypedValue;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.lanvovo.dashi.fm.R;
import com.talvavan.lingjidashi.base.lib.utils.DensityUtils;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class ServerListTitleTitleView extends SimplePagerTitleView {

    public ServerListTitleTitleView(Context context) {
        super(context);

        int dp12 = DensityUtils.dip2px(context, 12);
        int dp4 = DensityUtils.dip2px(context, 4);

        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        setNormalColor(ContextCompat.getColor(context, R.color.base_txt_color_hint));
        setSelectedColor(ContextCompat.getColor(context, R.color.base_text_color_primary));
        setPadding(dp12, dp4, dp12, dp4);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        getPaint().setFakeBoldText(true);
        // The size is reapplied on every state change, so it stays 16 sp whatever a caller set
        // after construction.
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        setSelected(true);
        setBackgroundResource(R.drawable.base_cornes_orange_deep_22);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        getPaint().setFakeBoldText(false);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        setSelected(false);
        setBackgroundResource(R.drawable.base_cornes22_e9e9f2);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Margins are written into the parent's LinearLayout params before measuring, giving each
        // title 10 px (not dp) on both sides. A view that has no params yet is skipped.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) getLayoutParams();
        if (lp != null) {
            lp.leftMargin = 10;
            lp.rightMargin = 10;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
