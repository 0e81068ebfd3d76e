/*
 * Builds a tab title with 18dp text and the theme's touch-feedback background. The default
 * constructor passes the same color resource for both states, so the text color stays the same
 * when its tab is selected or deselected. The selection callbacks add nothing beyond the parent's
 * behavior.
 */
package com.lanvovo.dashi.answer.toplistdetail.tab;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.annotation.ColorRes;

import com.talvavan.lingjidashi.base.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class ToplistTabTitleView extends SimplePagerTitleView {
    private int normalColor;
    private int pressColor;

    public ToplistTabTitleView(Context context) {
        this(context, R.color.base_txt_color_normal, R.color.base_txt_color_normal);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);

    }


    public ToplistTabTitleView(Context context, @ColorRes int normalColor,
                               @ColorRes int pressColor) {
        super(context);
        this.normalColor = context.getResources().getColor(normalColor);
        this.pressColor = context.getResources().getColor(pressColor);
        // Dip units scale the text with screen density but ignore the user's font-size setting.
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        setNormalColor(this.normalColor);
        setSelectedColor(this.pressColor);
        // 1.创建一个typedValue
        TypedValue typedValue = new TypedValue();
// 2.获取上下文的theme
        Resources.Theme theme = context.getTheme();
// 3.将selectableItemBackground的资源id值放进typedValue里
        theme.resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);
        // The resolved resource id is used as the style from which selectableItemBackground is
        // read, and the result sits at index 0 of the array.
        int[] attribute = new int[]{android.R.attr.selectableItemBackground};
        TypedArray array = context.getTheme().obtainStyledAttributes(typedValue.resourceId,
                attribute);
        Drawable background = array.getDrawable(0);
        // The TypedArray must be recycled after use; the Drawable has already been taken out, so
        // recycling before setBackground loses nothing.
        array.recycle();
        setBackground(background);

    }
}
