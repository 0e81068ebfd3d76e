/*
 * Pager indicator that paints a filled rounded rectangle around the current title and slides it
 * toward the next title while the pager scrolls. The navigator passes the titles' bounds through
 * onPositionDataProvide. onPageScrolled turns those bounds and the scroll offset into
 * indicatorRect, and onDraw paints that rect in fillColor. Until position data arrives, scrolling
 * does nothing and the rect stays empty.
 */
package com.lanvovo.dashi.fm.main.tab;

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
    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        // The list is kept as given, not copied, and is read on every scroll.
        this.dataList = dataList;
    }

    private Paint paint;
    private List<PositionData> dataList;
    private float roundRadius;

    /**
     * Becomes true once setRoundRadius is called, after which the radius is no longer derived from
     * the rect height.
     */
    private boolean roundRadiusFixed;
    private int verticalPadding;
    private int horizontalPadding;
    private Interpolator startInterpolator = new LinearInterpolator();
    private Interpolator endInterpolator = new LinearInterpolator();
    private RectF indicatorRect = new RectF();
    private int fillColor;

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

    public WrapPagerIndicator(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        // onPageScrolled also uses this width to pull the rect's top and bottom inward, because
        // FILL_AND_STROKE paints the stroke around the outline.
        paint.setStrokeWidth(10);
        verticalPadding = UIUtil.dip2px(context, 6);
        horizontalPadding = UIUtil.dip2px(context, 10);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(fillColor);

        canvas.drawRoundRect(indicatorRect, roundRadius, roundRadius, paint);

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (dataList == null || dataList.isEmpty()) {
            return;
        }

        // This library helper returns data even for an index past the end of the list, so position
        // + 1 on the last tab is handled.
        PositionData current = FragmentContainerHelper.getImitativePositionData(dataList, position);
        PositionData next = FragmentContainerHelper.getImitativePositionData(dataList, position + 1);
        // The edges interpolate between the two tabs. For example, current left 0, next left 100,
        // padding 10 and offset 0.5 give left = 0 - 10 + 100 * 0.5 = 40. The left edge uses
        // endInterpolator and the right uses startInterpolator, so different curves stretch the
        // rect mid-scroll.
        indicatorRect.left = current.mLeft - horizontalPadding + (next.mLeft - current.mLeft) * endInterpolator.getInterpolation(positionOffset);
        indicatorRect.top = current.mTop - verticalPadding + paint.getStrokeWidth();
        indicatorRect.right = current.mRight + horizontalPadding + (next.mRight - current.mRight) * startInterpolator.getInterpolation(positionOffset);
        indicatorRect.bottom = current.mBottom + verticalPadding - paint.getStrokeWidth();

        if (!roundRadiusFixed) {
            // Half the height gives fully round ends; a 40 px tall rect gets radius 20.
            roundRadius = indicatorRect.height() / 2;
        }

        invalidate();
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public void setEndInterpolator(Interpolator endInterpolator) {
        this.endInterpolator = endInterpolator;
        // A null argument falls back to linear, so onPageScrolled never meets a null interpolator.
        if (this.endInterpolator == null) {
            this.endInterpolator = new LinearInterpolator();
        }
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
    }

    public void setHorizontalPadding(int horizontalPadding) {
        this.horizontalPadding = horizontalPadding;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
        this.roundRadiusFixed = true;
    }

    public void setStartInterpolator(Interpolator startInterpolator) {
        this.startInterpolator = startInterpolator;
        // The same null fallback applies here for the right-edge curve.
        if (this.startInterpolator == null) {
            this.startInterpolator = new LinearInterpolator();
        }
    }

    public void setVerticalPadding(int verticalPadding) {
        this.verticalPadding = verticalPadding;
    }
}
