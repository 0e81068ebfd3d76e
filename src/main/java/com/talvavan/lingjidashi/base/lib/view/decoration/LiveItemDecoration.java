/*
 * Adds a horizontal inset of space to single-span grid items, on the left or the right side
 * depending on position parity. Items with any other span size get no offset.
 */
package com.talvavan.lingjidashi.base.lib.view.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class LiveItemDecoration extends RecyclerView.ItemDecoration {
    private int space;
    @NonNull
    private GridLayoutManager.SpanSizeLookup spanSizeLookup;

    // 第一个跨度为1的条目位置
    private int firstPosition = -1;

    public LiveItemDecoration(int space, @NonNull GridLayoutManager.SpanSizeLookup spanSizeLookup) {
        this.space = space;
        this.spanSizeLookup = spanSizeLookup;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int childAdapterPosition = parent.getChildLayoutPosition(view);
        if (spanSizeLookup.getSpanSize(childAdapterPosition) == 1) {
            // This value is captured once, from the first span-1 item this method is asked about,
            // and it is never reset.
            if (firstPosition == -1) {
                firstPosition = childAdapterPosition;
            }
            // Items with the same parity as firstPosition get space on the left, and the rest get
            // it on the right. For example, with firstPosition 3, item 3 gets left, 4 gets right
            // and 5 gets left.
            if (firstPosition % 2 == 0) {
                if (childAdapterPosition % 2 == 0) {
                    outRect.left = space;
                } else if (childAdapterPosition % 2 == 1) {
                    outRect.right = space;
                }
            } else {
                if (childAdapterPosition % 2 == 1) {
                    outRect.left = space;
                } else if (childAdapterPosition % 2 == 0) {
                    outRect.right = space;
                }
            }
        }

    }
}
