// Stand-in for gcssloop's PagerGridLayoutManager (not served): lays the items out in pages of
// rows x columns, pages side by side (or stacked), and reports the page count and the page in view.
package com.gcssloop.widget;

import android.graphics.PointF;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class PagerGridLayoutManager extends RecyclerView.LayoutManager
        implements RecyclerView.SmoothScroller.ScrollVectorProvider {
    public static final int VERTICAL = 0;
    public static final int HORIZONTAL = 1;

    private final int mRows;
    private final int mColumns;
    private final int mOnePageSize;
    private final int mOrientation;
    private int mOffsetX;
    private int mOffsetY;
    private int mLastPageCount = -1;
    private int mLastPageIndex = -1;
    private boolean mChangeSelectInScrolling = true;
    private boolean mAllowContinuousScroll = true;
    private PageListener mPageListener;

    public interface PageListener {
        void onPageSizeChanged(int pageSize);

        void onPageSelect(int pageIndex);
    }

    public PagerGridLayoutManager(int rows, int columns, int orientation) {
        mRows = Math.max(1, rows);
        mColumns = Math.max(1, columns);
        mOnePageSize = mRows * mColumns;
        mOrientation = orientation;
    }

    public void setPageListener(PageListener pageListener) {
        mPageListener = pageListener;
    }

    public void setChangeSelectInScrolling(boolean changeSelectInScrolling) {
        mChangeSelectInScrolling = changeSelectInScrolling;
    }

    public void setAllowContinuousScroll(boolean allowContinuousScroll) {
        mAllowContinuousScroll = allowContinuousScroll;
    }

    int getOnePageSize() {
        return mOnePageSize;
    }

    int getOrientation() {
        return mOrientation;
    }

    int pageLength() {
        return mOrientation == HORIZONTAL ? usableWidth() : usableHeight();
    }

    int currentOffset() {
        return mOrientation == HORIZONTAL ? mOffsetX : mOffsetY;
    }

    private int usableWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int usableHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    public int getTotalPageCount() {
        int count = getItemCount();
        return count == 0 ? 0 : (count + mOnePageSize - 1) / mOnePageSize;
    }

    /** The page whose start is nearest the current scroll position. */
    public int getPageIndexByOffset() {
        int length = pageLength();
        if (length <= 0) {
            return 0;
        }
        int index = Math.round(currentOffset() * 1f / length);
        return Math.max(0, Math.min(index, Math.max(0, getTotalPageCount() - 1)));
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return mOrientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return mOrientation == VERTICAL;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            notifyPageCount();
            return;
        }
        int maxOffset = maxOffset();
        mOffsetX = Math.min(mOffsetX, mOrientation == HORIZONTAL ? maxOffset : 0);
        mOffsetY = Math.min(mOffsetY, mOrientation == VERTICAL ? maxOffset : 0);
        fill(recycler);
        notifyPageCount();
        notifyPageSelect(getPageIndexByOffset());
    }

    private int maxOffset() {
        return Math.max(0, (getTotalPageCount() - 1) * pageLength());
    }

    private void fill(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        int width = usableWidth();
        int height = usableHeight();
        int itemWidth = width / mColumns;
        int itemHeight = height / mRows;
        for (int i = 0; i < getItemCount(); i++) {
            int page = i / mOnePageSize;
            int index = i % mOnePageSize;
            int row = index / mColumns;
            int column = index % mColumns;
            int left = getPaddingLeft() + column * itemWidth + (mOrientation == HORIZONTAL ? page * width : 0) - mOffsetX;
            int top = getPaddingTop() + row * itemHeight + (mOrientation == VERTICAL ? page * height : 0) - mOffsetY;
            if (left + itemWidth <= 0 || left >= getWidth() || top + itemHeight <= 0 || top >= getHeight()) {
                continue;
            }
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, width - itemWidth, height - itemHeight);
            layoutDecorated(view, left, top, left + itemWidth, top + itemHeight);
        }
        recycler.clear();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int target = Math.max(0, Math.min(mOffsetX + dx, maxOffset()));
        int consumed = target - mOffsetX;
        mOffsetX = target;
        fill(recycler);
        if (mChangeSelectInScrolling) {
            notifyPageSelect(getPageIndexByOffset());
        }
        return consumed;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int target = Math.max(0, Math.min(mOffsetY + dy, maxOffset()));
        int consumed = target - mOffsetY;
        mOffsetY = target;
        fill(recycler);
        if (mChangeSelectInScrolling) {
            notifyPageSelect(getPageIndexByOffset());
        }
        return consumed;
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            notifyPageSelect(getPageIndexByOffset());
        }
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        int page = targetPosition / mOnePageSize;
        int distance = page * pageLength() - currentOffset();
        return mOrientation == HORIZONTAL ? new PointF(Math.signum(distance), 0) : new PointF(0, Math.signum(distance));
    }

    /** Scroll distance from the current position to the start of the given item's page. */
    int distanceToPageOf(int position) {
        return (position / mOnePageSize) * pageLength() - currentOffset();
    }

    @Override
    public void scrollToPosition(int position) {
        scrollToPage(position / mOnePageSize);
    }

    /**
     * An index out of range is clamped here to the first or last page, and the view moves there.
     * The library instead logs an error and does not scroll.
     */
    public void scrollToPage(int pageIndex) {
        int page = Math.max(0, Math.min(pageIndex, Math.max(0, getTotalPageCount() - 1)));
        if (mOrientation == HORIZONTAL) {
            mOffsetX = page * pageLength();
        } else {
            mOffsetY = page * pageLength();
        }
        requestLayout();
    }

    public void prePage() {
        scrollToPage(getPageIndexByOffset() - 1);
    }

    public void nextPage() {
        scrollToPage(getPageIndexByOffset() + 1);
    }

    private void notifyPageCount() {
        int count = getTotalPageCount();
        if (count != mLastPageCount) {
            mLastPageCount = count;
            if (mPageListener != null) {
                mPageListener.onPageSizeChanged(count);
            }
        }
    }

    private void notifyPageSelect(int pageIndex) {
        if (pageIndex != mLastPageIndex) {
            mLastPageIndex = pageIndex;
            if (mPageListener != null) {
                mPageListener.onPageSelect(pageIndex);
            }
        }
    }
}
