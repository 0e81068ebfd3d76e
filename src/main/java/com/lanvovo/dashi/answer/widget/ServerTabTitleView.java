package com.lanvovo.dashi.answer.widget;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.ContextCompat;

import com.lanvovo.dashi.answer.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * A tab title of the service lists: normal and selected colours from colour resources, bold while
 * selected.
 */
public class ServerTabTitleView extends SimplePagerTitleView {

    /**
     * The service lists' usual colours: dark grey, near black while selected.
     */
    public ServerTabTitleView(Context context) {
        this(context, R.color.base_text_color_33, R.color.base_color_1a1a1a);
    }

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
