/*
 * A RecyclerView scroll listener. On every scroll it records the item count and the first and last
 * visible positions from the layout manager, then passes the first position to the callback. When
 * scrolling settles with the last item visible, it asks the callback to load more. The two
 * overrides share state only through the fields, so the idle check uses whatever the latest
 * onScrolled stored. Before any scroll, itemCount-1 is -1 and lastVisiblePosition is 0, so no load
 * is triggered.
 */
package com.talvavan.lingjidashi.base.lib.list.loadmore;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class OnLoadMoreListener extends RecyclerView.OnScrollListener {
    private int firstVisiblePosition;
    private int lastVisiblePosition;
    private int itemCount;

    /**
     * Requires a non-empty array; an empty one throws on positions[0]. For example, {4, 2, 7}
     * gives 2.
     */
    public static int getMinPosition(int[] positions) {
        int minPosition = positions[0];
        for (int position : positions) {
            if (position < minPosition)
                minPosition = position;
        }
        return minPosition;
    }

    /**
     * Requires a non-empty array. For example, {4, 2, 7} gives 7.
     */
    public static int getMaxPosition(int[] positions) {
        int maxPosition = positions[0];
        for (int position : positions) {
            if (position > maxPosition)
                maxPosition = position;
        }
        return maxPosition;
    }

    /**
     * A staggered grid reports one last position per span, and the largest one is kept. Layout
     * managers that are neither linear nor staggered give -1.
     */
    private int findLastVisiblePosition(RecyclerView.LayoutManager layoutManager) {
        int lastVisiblePosition;
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            int[] lastPositions = staggeredGridLayoutManager.findLastVisibleItemPositions(null);
            lastVisiblePosition = getMaxPosition(lastPositions);
        } else {
            lastVisiblePosition = -1;
        }
        return lastVisiblePosition;
    }

    /**
     * For a staggered grid the smallest first position across spans is used, and other unknown
     * managers give -1.
     */
    private int findFirstVisiblePosition(RecyclerView.LayoutManager layoutManager) {
        int firstVisiblePosition;
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            int[] firstPositions = staggeredGridLayoutManager.findFirstVisibleItemPositions(null);
            firstVisiblePosition = getMinPosition(firstPositions);
        } else {
            firstVisiblePosition = -1;
        }
        return firstVisiblePosition;
    }

    public OnLoadMoreListener(Callback callback) {
        this.callback = callback;
    }

    private Callback callback;

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        // With 20 items, a last visible position of 19 triggers a load each time the list comes to
        // rest. An empty list gives a count of 0 and a last position of -1, which also match. The
        // callback is not null-checked here, so it must be non-null.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition == itemCount - 1) {
            callback.onLoadMore();
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        // Requires that a layout manager has already been set on the RecyclerView.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        itemCount = layoutManager.getItemCount();
        lastVisiblePosition = findLastVisiblePosition(layoutManager);
        firstVisiblePosition = findFirstVisiblePosition(layoutManager);
        // Position reporting is skipped when there is no callback, while the positions above are
        // still stored for the idle check.
        if (callback != null) {
            callback.onScroll(firstVisiblePosition);
        }
    }

    public interface Callback {

        void onScroll(int firstVisiblePosition);

        void onLoadMore();
    }
}
