/*
 * A pager title that resolves its normal and selected colours from resource ids, uses 15 dp text
 * and the theme's selectableItemBackground as its background, and switches to bold when selected
 * and back to normal weight when deselected. The one-argument constructor uses the hint colour for
 * unselected titles and the normal text colour for selected ones.
 */
package com.talvavan.lingjidashi.base.lib.view.tab;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.annotation.ColorRes;

import com.talvavan.lingjidashi.base.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class TabTitleView extends SimplePagerTitleView {
    /**
     * Holds resolved colour values, not resource ids; the constructor converts the ids before
     * passing the values to the parent's colour setters.
     */
    private int normalColor;
    private int pressColor;

    public TabTitleView(Context context) {
        this(context, R.color.base_txt_color_hint, R.color.base_txt_color_normal);
    }

    public TabTitleView(Context context, @ColorRes int normalColor, @ColorRes int pressColor) {
        super(context);
        this.normalColor = context.getResources().getColor(normalColor);
        this.pressColor = context.getResources().getColor(pressColor);

        this.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15); //设置默认的字体大小
        this.setNormalColor(this.normalColor);
        this.setSelectedColor(this.pressColor);

        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);
        int[] attribute = new int[]{android.R.attr.selectableItemBackground};
        // The resolved resource id is used as the style from which selectableItemBackground is
        // read. recycle comes after getDrawable because a recycled array can no longer be read.
        TypedArray array = context.getTheme().obtainStyledAttributes(typedValue.resourceId, attribute);
        Drawable bg = array.getDrawable(0);
        array.recycle();
        this.setBackground(bg);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        // super runs first so that the parent's selection handling still happens before the bold
        // weight is applied.
        super.onSelected(index, totalCount);
        this.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        this.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
    }
}
