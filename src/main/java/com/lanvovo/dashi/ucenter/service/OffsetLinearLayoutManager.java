/*
 * After every layout pass, stores the height of each laid-out row under its adapter position. The
 * scroll offset is the sum of the stored heights above the first visible row, plus how far that
 * row sits above the top. With rows 0 and 1 at 100 and 150 px, and row 2 first visible at y = -30,
 * the offset is 100 + 150 + 30 = 280.
 */
package com.lanvovo.dashi.ucenter.service;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 竖直列表的 LayoutManager：记下每个已布局行的高度，computeVerticalScrollOffset 返回真实的像素偏移
 * （默认实现在行高不一时只是估算），供顶部栏按滚动距离渐变。
 */
public class OffsetLinearLayoutManager extends LinearLayoutManager {

    private final SparseIntArray heights = new SparseIntArray();

    public OffsetLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != null) {
                heights.put(getPosition(child), child.getHeight());
            }
        }
    }

    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        if (getChildCount() == 0) {
            return 0;
        }
        int first = findFirstVisibleItemPosition();
        View firstView = findViewByPosition(first);
        if (firstView == null) {
            return 0;
        }
        int offset = -(int) firstView.getY();
        for (int i = 0; i < first; i++) {
            // A position that was never laid out has no entry and adds 0.
            offset += heights.get(i);
        }
        return offset;
    }
}
