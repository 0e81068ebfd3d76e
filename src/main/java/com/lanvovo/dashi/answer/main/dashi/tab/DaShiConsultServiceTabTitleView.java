/*
 * A pager title that uses two colour resources and changes weight and size with selection: bold
 * 16dp when selected, normal 14dp otherwise. The constructor resolves the colours once and hands
 * them to SimplePagerTitleView, which applies them on each selection change. It also gives the
 * title the theme's selectableItemBackground as its background. The 18dp size set there lasts only
 * until the first onSelected or onDeselected call.
 */
package com.lanvovo.dashi.answer.main.dashi.tab;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.annotation.ColorRes;

import com.talvavan.lingjidashi.base.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * <pre>
 *     desc   : 大师提问服务标题
 * </pre>
 */
public class DaShiConsultServiceTabTitleView extends SimplePagerTitleView {

    /**
     * These are resolved colour ints, not resource ids, and they are kept after being passed to
     * the superclass setters.
     */
    private int normalColor;
    private int pressColor;

    public DaShiConsultServiceTabTitleView(Context context) {
        // The one-argument form uses a fixed colour pair taken from the base library's resources.
        this(context, R.color.young_color_999999, R.color.ysf_black_333333);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
    }

    public DaShiConsultServiceTabTitleView(Context context, @ColorRes int normalColor, @ColorRes int pressColor) {
        super(context);
        // The resource ids are turned into colour ints here because setNormalColor and
        // setSelectedColor take ints.
        this.normalColor = context.getResources().getColor(normalColor);
        this.pressColor = context.getResources().getColor(pressColor);
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        setNormalColor(this.normalColor);
        setSelectedColor(this.pressColor);
        TypedValue typedValue = new TypedValue();
        // The theme attribute is resolved to a resource id, which is then read back through
        // obtainStyledAttributes to get the actual Drawable.
        context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);
        int[] attribute = new int[]{android.R.attr.selectableItemBackground};
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(typedValue.resourceId, attribute);
        Drawable backgroundDrawable = typedArray.getDrawable(0);
        // The TypedArray is recycled right after the Drawable is read, and the Drawable stays
        // usable for setBackground.
        typedArray.recycle();
        setBackground(backgroundDrawable);
    }
}
