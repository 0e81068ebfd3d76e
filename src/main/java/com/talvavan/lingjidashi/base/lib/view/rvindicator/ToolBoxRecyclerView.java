package com.talvavan.lingjidashi.base.lib.view.rvindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The paged grid of a tool box or gift drawer. While a finger is on it, its parents (drawers,
 * pagers) do not take the swipe, so a sideways swipe turns the grid's page.
 */
public class ToolBoxRecyclerView extends RecyclerView {

    public ToolBoxRecyclerView(@NonNull Context context) {
        super(context);
    }

    public ToolBoxRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ToolBoxRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(ev);
    }
}
