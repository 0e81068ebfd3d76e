/*
 * Computes item spacing for a RecyclerView in one of three modes chosen by layoutType: linear,
 * grid or staggered grid. getItemOffsets dispatches on that mode and fills outRect, and for the
 * grid and staggered modes it first copies the span count from the layout manager into spanCount.
 * onDraw only defers to the library default, so nothing is painted. Grid offsets read spacing and
 * topBottomSpacing, which only the four-int constructor sets. Linear and staggered offsets read
 * edgeSpacing and includeEdge, which only the other constructors set.
 */
package com.talvavan.lingjidashi.base.lib.view;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;//分割线的宽度

    //分割线的样式--高度
    private int topBottomSpacing;

    private int spanCount;//多少列
    private int headItemCount;//头部多少个不做处理就嫩高度
    private boolean includeEdge;
    /**
     * grid  线性  瀑布流
     */
    private int layoutType;
    public static final int LINEAR = 0;
    public static final int GRID = 1;
    public static final int STAGGERED_GRID = 2;


    /**
     * Kept only in source and not checked at compile time; a layoutType other than LINEAR, GRID or
     * STAGGERED_GRID matches no case in getItemOffsets, so outRect is left unset.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DividerType {
        int type() default LINEAR;
    }

    private int edgeSpacing;//沟四周边上的间隙

    /**
     * @param spacing        间隔宽
     * @param topBottomSpait top 和bottom 的间隔高
     * @param headItemCount  头部开始的数量
     * @param layoutType     布局的类型 0 线性  1 grid  2 瀑布流
     */
    public DividerGridItemDecoration(int spacing, int topBottomSpait, int headItemCount, @DividerType int layoutType) {
        // This constructor leaves edgeSpacing at 0 and includeEdge false, so the linear and
        // staggered modes give zero offsets when built this way.
        this.spacing = spacing;
        this.topBottomSpacing = topBottomSpait;
        this.headItemCount = headItemCount;
        this.layoutType = layoutType;
    }

    public DividerGridItemDecoration(int space, boolean edgeFlag, @DividerType int layoutType) {
        this(space, 0, edgeFlag, layoutType);
    }

    public DividerGridItemDecoration(int space, int headItemCount, boolean edgeFlag, @DividerType int layoutType) {
        this.edgeSpacing = space;
        this.headItemCount = headItemCount;
        this.includeEdge = edgeFlag;
        this.layoutType = layoutType;
    }

    public DividerGridItemDecoration(int space, int headItemCount, @DividerType int layoutType) {
        this(space, headItemCount, true, layoutType);
    }

    public DividerGridItemDecoration(int spacing, @DividerType int layoutType) {
        this(spacing, 0, true, layoutType);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        switch (layoutType) {
            case LINEAR: {
                getLinearOffsets(outRect, view, parent, state);
                break;
            }
            case GRID: {
                spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
                getGridOffsets(outRect, view, parent, state);
                break;
            }
            case STAGGERED_GRID: {
                spanCount = ((StaggeredGridLayoutManager) parent.getLayoutManager()).getSpanCount();
                getStaggeredOffsets(outRect, view, parent, state);

                break;
            }
        }

    }

    private void getStaggeredOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // getChildAdapterPosition returns -1 (NO_POSITION) for an item being removed, which also
        // falls below zero and is skipped.
        int position = parent.getChildAdapterPosition(view) - headItemCount;
        // Header items (adapter positions below headItemCount) are skipped. The header count also
        // shifts the column numbering of later items.
        if (position >= 0) {
            int column = position % spanCount;
            if (includeEdge) {
                // Splits edgeSpacing so that every gap, outer edges included, is edgeSpacing wide.
                // With spanCount 3 and edgeSpacing 30, the columns get (left, right) of (30, 10),
                // (20, 20) and (10, 30), so each inner gap is 10 + 20 = 30. The else branch keeps
                // the inner gaps but drops the outer ones: (0, 20), (10, 10), (20, 0).
                outRect.left = edgeSpacing - column * edgeSpacing / spanCount;
                outRect.right = (column + 1) * edgeSpacing / spanCount;
            } else {
                outRect.left = column * edgeSpacing / spanCount;
                outRect.right = edgeSpacing - (column + 1) * edgeSpacing / spanCount;
            }
        }
    }

    private void getLinearOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every item gets edgeSpacing on its left, right and bottom. Only layout position 0 also
        // gets a top, so neighbouring items sit one edgeSpacing apart rather than two.
        outRect.left = edgeSpacing;
        outRect.right = edgeSpacing;
        outRect.bottom = edgeSpacing;
        if (parent.getChildLayoutPosition(view) == 0) {
            outRect.top = edgeSpacing;
        } else {
            outRect.top = 0;
        }

    }

    private void getGridOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int totalItemCount = parent.getLayoutManager().getItemCount();

        int lastColumnCount = totalItemCount % ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        int position = parent.getChildAdapterPosition(view);
        // Vertical grid: only the items in the final row get a bottom offset. With 9 items and
        // spanCount 3, lastColumnCount is 0, so positions above 5 (6, 7, 8) qualify. With 10 items
        // it is 1, so only position 9 (above 8) qualifies.
        if (((GridLayoutManager) parent.getLayoutManager()).getOrientation() == GridLayoutManager.VERTICAL) {
            //竖着的gird ***************************
            if (lastColumnCount == 0 && position > totalItemCount - ((GridLayoutManager) parent.getLayoutManager()).getSpanCount() - 1) {
                //最后一列
                outRect.bottom = topBottomSpacing;
            } else if (lastColumnCount != 0 && position > totalItemCount - lastColumnCount - 1) {
                outRect.bottom = topBottomSpacing;
            }


            int lineCount = (position + 1 - headItemCount) % ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();//余数 0 end
            outRect.top = topBottomSpacing;

            outRect.left = spacing / 2;
            outRect.right = spacing / 2;
        } else {
            //横着的grid***************************
            if (lastColumnCount == 0 && position > totalItemCount - ((GridLayoutManager) parent.getLayoutManager()).getSpanCount() - 1) {
                //最后一列
                outRect.right = spacing;
            } else if (lastColumnCount != 0 && position > totalItemCount - lastColumnCount - 1) {
                outRect.right = spacing;
            }
            int lineCount = (position + 1) % ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();//余数 0 end
            // (position + 1) % spanCount is 0 for every spanCount-th item, for example positions
            // 2, 5 and 8 when spanCount is 3. These are the bottom cells of each column when every
            // item takes one span.
            if (lineCount == 0) {
                outRect.bottom = topBottomSpacing;
            }
            outRect.top = topBottomSpacing;

            outRect.left = spacing;

        }
    }
}
