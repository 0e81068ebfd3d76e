/*
 * Draws a rounded rectangle that wraps the current tab title and slides toward the next title
 * while the pager scrolls. The navigator first hands over the title bounds through
 * onPositionDataProvide. Each onPageScrolled call then rebuilds indicatorRect from the current and
 * next bounds, the padding and the stroke width, and invalidates the view. onDraw fills that
 * rectangle with fillColor. Until a non-empty list arrives and a scroll callback fires, the
 * rectangle stays empty, so nothing visible is drawn.
 */
package com.lanvovo.dashi.home.recomm.tab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

public class WrapPagerIndicator extends View implements IPagerIndicator {

    /**
     * Holds the bounds of each title, indexed by tab position; it is null until the navigator
     * supplies them.
     */
    private List<PositionData> dataList;

    private float roundRadius;
    /**
     * Becomes true once setRoundRadius is called, after which the radius is no longer derived from
     * the height.
     */
    private boolean radiusFixed;

    private Paint paint;
    private int verticalPadding;
    private int horizontalPadding;
    private RectF indicatorRect = new RectF();

    private Interpolator startInterpolator = new LinearInterpolator();
    private Interpolator endInterpolator = new LinearInterpolator();

    private int fillColor;

    public WrapPagerIndicator(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG); // 可以去除毛刺;

        // The 10 px stroke matters because onPageScrolled pulls the top and bottom in by 10 px.
        // FILL_AND_STROKE then paints half the stroke, 5 px, back outside the path, so the net
        // edge sits 5 px inside the padded bounds.
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(10);
        verticalPadding = UIUtil.dip2px(context, 6);
        horizontalPadding = UIUtil.dip2px(context, 10);
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        this.dataList = dataList;
    }

    public Interpolator getEndInterpolator() {
        return endInterpolator;
    }

    public int getFillColor() {
        return fillColor;
    }

    public int getHorizontalPadding() {
        return horizontalPadding;
    }

    public Paint getPaint() {
        return paint;
    }

    public float getRoundRadius() {
        return roundRadius;
    }

    public Interpolator getStartInterpolator() {
        return startInterpolator;
    }

    public int getVerticalPadding() {
        return verticalPadding;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The color is applied at draw time, so setFillColor shows up on the next redraw.
        paint.setColor(fillColor);
        canvas.drawRoundRect(indicatorRect, roundRadius, roundRadius, paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // With no data yet or no tabs, nothing is recomputed and the previous rectangle is kept.
        if (dataList == null || dataList.isEmpty()) {
            return;
        }

        PositionData current = FragmentContainerHelper.getImitativePositionData(dataList, position);
        PositionData next = FragmentContainerHelper.getImitativePositionData(dataList, position + 1);
        // Example: with current left 100, next left 300 and offset 0.5 under the default linear
        // curve, left = 100 - padding + 200 * 0.5 = 200 - padding. At offset 0 the rectangle sits
        // exactly on the current tab.
        indicatorRect.left = current.mLeft - horizontalPadding
                + (next.mLeft - current.mLeft) * endInterpolator.getInterpolation(positionOffset);
        indicatorRect.top = current.mTop - verticalPadding + paint.getStrokeWidth();
        // The left edge follows endInterpolator and the right edge follows startInterpolator.
        // Different curves make the edges move at different speeds, so the pill stretches
        // mid-scroll.
        indicatorRect.right = current.mRight + horizontalPadding
                + (next.mRight - current.mRight) * startInterpolator.getInterpolation(positionOffset);
        // The top and bottom use only the current tab's bounds, not the next tab's.
        indicatorRect.bottom = current.mBottom + verticalPadding - paint.getStrokeWidth();
        if (!radiusFixed) {
            // Half the height gives fully round ends; for example, a 40 px tall rectangle gets
            // radius 20.
            roundRadius = indicatorRect.height() / 2;
        }
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    public void setEndInterpolator(Interpolator interpolator) {
        endInterpolator = interpolator;
        // A null interpolator falls back to linear, so onPageScrolled always has a curve to call.
        if (endInterpolator == null) {
            endInterpolator = new LinearInterpolator();
        }
    }

    public void setFillColor(int color) {
        fillColor = color;
    }

    public void setHorizontalPadding(int horizontalPadding) {
        this.horizontalPadding = horizontalPadding;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
        // Any explicit radius, including 0, permanently stops the automatic half-height radius.
        radiusFixed = true;
    }

    public void setStartInterpolator(Interpolator interpolator) {
        startInterpolator = interpolator;
        if (startInterpolator == null) {
            startInterpolator = new LinearInterpolator();
        }
    }

    public void setVerticalPadding(int verticalPadding) {
        this.verticalPadding = verticalPadding;
    }

}
