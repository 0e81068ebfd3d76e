package com.lanvovo.dashi.answer.widget;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.ContextCompat;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * A tab title of the service lists: normal and selected colours from colour resources, bold while
 * selected.
 */
public class ServerTabTitleView extends SimplePagerTitleView {

    public ServerTabTitleView(Context context, int normalColorRes, int selectedColorRes) {
        super(context);
        setNormalColor(ContextCompat.getColor(context, normalColorRes));
        setSelectedColor(ContextCompat.getColor(context, selectedColorRes));
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        setTypeface(Typeface.DEFAULT_BOLD);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setTypeface(Typeface.DEFAULT);
    }
}
