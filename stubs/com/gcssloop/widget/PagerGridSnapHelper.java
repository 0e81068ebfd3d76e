// Stand-in for gcssloop's PagerGridSnapHelper (not served): makes a RecyclerView laid out by
// PagerGridLayoutManager settle on whole pages, moving at most one page per fling.
package com.gcssloop.widget;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

public class PagerGridSnapHelper extends SnapHelper {

    @Nullable
    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        int[] out = new int[2];
        if (layoutManager instanceof PagerGridLayoutManager) {
            PagerGridLayoutManager manager = (PagerGridLayoutManager) layoutManager;
            int distance = manager.distanceToPageOf(manager.getPosition(targetView));
            if (manager.getOrientation() == PagerGridLayoutManager.HORIZONTAL) {
                out[0] = distance;
            } else {
                out[1] = distance;
            }
        }
        return out;
    }

    @Nullable
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (!(layoutManager instanceof PagerGridLayoutManager)) {
            return null;
        }
        PagerGridLayoutManager manager = (PagerGridLayoutManager) layoutManager;
        int first = manager.getPageIndexByOffset() * manager.getOnePageSize();
        View best = null;
        for (int i = 0; i < manager.getChildCount(); i++) {
            View child = manager.getChildAt(i);
            if (child != null && manager.getPosition(child) == first) {
                return child;
            }
            if (best == null && child != null) {
                best = child;
            }
        }
        return best;
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        if (!(layoutManager instanceof PagerGridLayoutManager)) {
            return RecyclerView.NO_POSITION;
        }
        PagerGridLayoutManager manager = (PagerGridLayoutManager) layoutManager;
        int velocity = manager.getOrientation() == PagerGridLayoutManager.HORIZONTAL ? velocityX : velocityY;
        int page = manager.getPageIndexByOffset();
        int length = manager.pageLength();
        if (length > 0) {
            // Start from the page the scroll began on, then move one page in the fling direction.
            page = manager.currentOffset() / length;
            // Any positive velocity, however slow, moves one page on here, and any other keeps the
            // page the offset rounds down to; gcssloop's helper first compares the velocity with a
            // fling threshold.
            if (velocity > 0) {
                page = page + 1;
            }
        }
        page = Math.max(0, Math.min(page, Math.max(0, manager.getTotalPageCount() - 1)));
        return page * manager.getOnePageSize();
    }
}
