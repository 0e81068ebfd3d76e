/*
 * Tab title that grows from 1.0 to 1.4 times its size as it becomes current and shrinks back as it
 * leaves, and is bold only near full size.
 */
package com.lanvovo.dashi.fm.main.tab;

import android.content.Context;
import android.util.TypedValue;

import androidx.annotation.ColorRes;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class TabTitleViewFm extends SimplePagerTitleView {

    public TabTitleViewFm(Context context, @ColorRes int normalColor, @ColorRes int pressColor) {
        super(context);
        
        // Color resource ids are resolved to color ints once, at construction.
        int normalColorValue = context.getResources().getColor(normalColor);
        int pressColorValue = context.getResources().getColor(pressColor);

        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        setNormalColor(normalColorValue);
        setSelectedColor(pressColorValue);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        float scaleUoValue = 1.4f;
        // A leavePercent of 0 gives 1.4 and 1 gives 1.0. Bold drops once leavePercent passes 0.25,
        // where the scale falls below 1.3.
        float scaleValue = scaleUoValue - 0.4f * leavePercent;
        setScaleX(scaleValue);
        setScaleY(scaleValue);
        if (scaleValue < 1.3) {
            getPaint().setFakeBoldText(false);
            invalidate();
        }
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        float scaleDownValue = 1.0f;
        // An enterPercent of 0.75 gives exactly 1.3, so bold turns on only past that point; for
        // example 0.8 gives 1.32.
        float scaleValue = scaleDownValue + 0.4f * enterPercent;
        setScaleX(scaleValue);
        setScaleY(scaleValue);
        if (scaleValue > 1.3) {
            getPaint().setFakeBoldText(true);
            invalidate();
        }
    }
}
