/*
 * Title view for the home tab strip: 17dp text that switches between the hint and normal text
 * colours, a bold face while selected, and the theme's pressed-state background for touch
 * feedback.
 */
package com.talvavan.lingjidashi.base.lib.view.tab.home;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import com.talvavan.lingjidashi.base.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class HomeTitleView extends SimplePagerTitleView {

    public HomeTitleView(Context context) {
        super(context);
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        // Unselected tabs use the hint colour, and the selected tab uses the normal text colour.
        int normalColor = context.getResources().getColor(R.color.base_txt_color_hint);
        int selectedColor = context.getResources().getColor(R.color.base_txt_color_normal);
        setNormalColor(normalColor);
        setSelectedColor(selectedColor);

        // Use the theme's selectable item background
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);
        int[] attribute = new int[]{android.R.attr.selectableItemBackground};
        // Looks the attribute up inside the resolved style resource and takes its drawable.
        TypedArray array = context.getTheme().obtainStyledAttributes(typedValue.resourceId, attribute);
        Drawable background = array.getDrawable(0);
        // The TypedArray is released as soon as the drawable is taken, because it must not be used
        // once recycled.
        array.recycle();
        setBackground(background);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        // Only the weight changes here, while the parent call handles the colour.
        setTypeface(Typeface.DEFAULT, Typeface.BOLD);
    }


    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
    }

}
