/*
 * Title view whose scale grows from 1.0 to 1.6 while its page comes in and shrinks back while it
 * leaves, switching fake bold on or off past about the midpoint.
 */
package com.talvavan.lingjidashi.base.lib.view.tab.home;

import android.content.Context;
import android.util.TypedValue;

import androidx.annotation.ColorRes;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class TabTitleViewHome extends SimplePagerTitleView {

    public TabTitleViewHome(Context context, @ColorRes int unSelectedColor, @ColorRes int selectedColor) {
        super(context);
        // The colour arguments are resource ids and are resolved to colour values here.
        int normalColor = context.getResources().getColor(unSelectedColor);
        int selectColor = context.getResources().getColor(selectedColor);
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        setNormalColor(normalColor);
        setSelectedColor(selectColor);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        // 实现缩放渐变
        float scaleFactor = 1.6f + (1.0f - 1.6f) * leavePercent;
        setScaleX(scaleFactor);
        setScaleY(scaleFactor);
        // Bold is dropped once the scale falls under 1.3, roughly halfway out.
        if (scaleFactor < 1.3) {
            // 设置字体的加粗
            getPaint().setFakeBoldText(false);
            invalidate(); // 字体加粗和颜色的改变必须要调用才能生效
        }
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // 实现缩放渐变
        float scaleFactor = 1.0f + (1.6f - 1.0f) * enterPercent;
        setScaleX(scaleFactor);
        setScaleY(scaleFactor);
        if (scaleFactor > 1.3) {
            // 设置字体的加粗
            getPaint().setFakeBoldText(true);
            invalidate(); // 字体加粗和颜色的改变必须要调用才能生效
        }
    }
}
