/*
 * Builds the tab title used by SecondTabNavigator: centered 16dp text on a rounded background,
 * with a normal and a selected color, switching to bold and the view's selected state when its tab
 * is selected.
 */
package com.lanvovo.dashi.answer.toplistdetail.tab;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.annotation.ColorRes;

import com.talvavan.lingjidashi.base.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class SecondTabTitleView extends SimplePagerTitleView {
    private int normalColor;
    private int pressColor;

    public SecondTabTitleView(Context context) {
        // Delegates with the module's default normal and selected color resources.
        this(context, R.color.base_color_707070, R.color.base_color_ff7600);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        // setSelected lets state-aware drawables react to the current tab, and onDeselected undoes
        // both of these steps.
        setSelected(true);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        setSelected(false);

    }


    public SecondTabTitleView(Context context, @ColorRes int normalColor,
                              @ColorRes int pressColor) {
        super(context);
        // The fields hold resolved color values, not resource ids, which is what setNormalColor
        // and setSelectedColor expect.
        this.normalColor = context.getResources().getColor(normalColor);
        this.pressColor = context.getResources().getColor(pressColor);
        // Dip units scale the text with screen density but not with the user's font-size setting.
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        setGravity(Gravity.CENTER);
        setNormalColor(this.normalColor);
        setSelectedColor(this.pressColor);
        setBackgroundResource(R.drawable.base_bg_20corner_fff0d0);
    }
}
