/*
 * Draws an arrow drawable under the tabs of a MagicIndicator navigator and slides it between tab
 * centres as the pager scrolls. The navigator supplies tab positions through
 * onPositionDataProvide. Each onPageScrolled interpolates the arrow's x between the centres of the
 * current and next tabs and then invalidates. onDraw then places the drawable at that x, aligned
 * to the bottom edge. Page selection and scroll-state events are ignored.
 */
package com.talvavan.lingjidashi.base.lib.view.tab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.talvavan.lingjidashi.base.R;

import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

public class TriangularPagerIndicator extends View implements IPagerIndicator {
    /**
     * Linear, so the arrow moves in direct proportion to positionOffset.
     */
    private Interpolator interpolator = new LinearInterpolator();
    private Drawable arrowDrawable;
    private List<PositionData> positionDataList;

    /**
     * Centre x of the arrow in view pixels. It stays 0 until the first scroll event, so the arrow
     * first draws centred on the left edge.
     */
    private float currentX;

    public TriangularPagerIndicator(Context context) {
        super(context);

        initArrow(context);
    }

    private void initArrow(Context context) {
        arrowDrawable = context.getResources().getDrawable(R.drawable.base_tab_arrow);
    }

    private int getDrawableHeight() {
        // Both size helpers return 0 when there is no drawable, which keeps the bounds arithmetic
        // defined.
        return arrowDrawable != null ? arrowDrawable.getIntrinsicHeight() : 0;
    }

    private int getDrawableWidth() {
        return arrowDrawable != null ? arrowDrawable.getIntrinsicWidth() : 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The arrow is centred on currentX using integer halving. For example, currentX 200 and
        // width 21 give left = 200 - 10 = 190.
        int left = (int) (currentX - getDrawableWidth() / 2);
        // Aligns the arrow's bottom with the view's bottom.
        int top = getHeight() - getDrawableHeight();
        arrowDrawable.setBounds(left, top,
                getDrawableWidth() + left, getDrawableHeight() + top);
        arrowDrawable.draw(canvas);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Scroll events can arrive before the navigator has provided positions; until then the
        // arrow does not move.
        if (positionDataList == null || positionDataList.isEmpty()) {
            return;
        }

        // 计算锚点位置
        PositionData current = FragmentContainerHelper.getImitativePositionData(positionDataList, position);
        // position + 1 can be past the last tab. The library helper returns imitative data for
        // out-of-range indexes, so no bounds check is needed.
        PositionData next = FragmentContainerHelper.getImitativePositionData(positionDataList, position + 1);
        float leftX = current.mContentLeft
                + (current.mContentRight - current.mContentLeft) / 2;
        float rightX = next.mContentLeft
                + (next.mContentRight - next.mContentLeft) / 2;

        // Example: leftX 50, rightX 150 and offset 0.25 give 50 + 100 × 0.25 = 75.
        currentX = leftX + (rightX - leftX) * interpolator.getInterpolation(positionOffset);
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        positionDataList = dataList;
    }
}
