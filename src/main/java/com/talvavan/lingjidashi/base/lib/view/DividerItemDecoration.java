/*
 * Draws a divider after every item of a vertical or horizontal RecyclerView list and reserves
 * matching space for it. getItemOffsets leaves dividerSize pixels below each item in a vertical
 * list, or to its right in a horizontal one, and the draw methods paint into exactly that strip.
 * Depending on the constructor, the strip is painted with the theme's listDivider drawable, a
 * drawable resource or a solid colour Paint. Drawing is reached through the library's default
 * three-argument onDraw, which forwards to the two-argument overload here.
 */
package com.talvavan.lingjidashi.base.lib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvavan.lingjidashi.base.lib.utils.DensityUtils;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };

    public static final int HORIZONTAL = LinearLayoutManager.HORIZONTAL;
    public static final int VERTICAL = LinearLayoutManager.VERTICAL;
    private Drawable divider;
    private Paint dividerPaint;
    /**
     * Thickness in pixels of both the reserved space and the painted strip; it stays 2 unless a
     * constructor replaces it.
     */
    private int dividerSize = 2;
    private int orientation;


    public DividerItemDecoration(Context context, int orientation) {
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        a.recycle();
        setOrientation(orientation);
    }

    /**
     * @param orientation 布局方向
     * @param dividerId   分割线 drawable 资源 id
     */
    public DividerItemDecoration(Context context, int orientation, int dividerId) {
        this(context, orientation);
        divider = ContextCompat.getDrawable(context, dividerId);
        // The drawable's intrinsic height becomes the thickness in both orientations, so a
        // horizontal list also uses this height as the divider's width.
        dividerSize = divider.getIntrinsicHeight();

    }

    public DividerItemDecoration(Context context, int orientation, int dividerSize, int colorResId) {
        // The theme divider loaded by the base constructor is kept. When it exists, the drawable
        // is drawn first and the coloured rectangle over it.
        this(context, orientation);
        this.dividerSize = DensityUtils.dp2px(context, dividerSize);
        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setColor(context.getResources().getColor(colorResId));
        dividerPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }

    /**
     * Draw divider view
     */
    public void drawHorizontal(Canvas c, RecyclerView parent) {
        int top = parent.getPaddingTop();
        int bottom = parent.getHeight() - parent.getPaddingBottom();

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            // The strip starts at the outer edge of the child's right margin, inside the space
            // getItemOffsets reserved. Its top and bottom span the parent's height inside its
            // padding.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + dividerSize;
            if (null != divider) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }

            if (null != dividerPaint) {
                c.drawRect(left, top, right, bottom, dividerPaint);
            }
        }
    }

    /**
     * Draw divider view
     */
    public void drawVertical(Canvas c, RecyclerView parent) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView recyclerView = new RecyclerView(parent.getContext());
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerSize;
            if (null != divider) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }

            if (null != dividerPaint) {
                c.drawRect(left, top, right, bottom, dividerPaint);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        if (orientation == VERTICAL) {
            // Every item reserves space, the last one included. The library's default
            // four-argument getItemOffsets forwards to this deprecated overload.
            outRect.set(0, 0, 0, dividerSize);
        } else {
            outRect.set(0, 0, dividerSize, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
        if (orientation == VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    public void setOrientation(int orientation) {
        // Only LinearLayoutManager's two orientation constants pass. Every constructor routes
        // through here, so a wrong value fails at construction.
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException(
                    "invalid orientation");
        }
        this.orientation = orientation;
    }

}
