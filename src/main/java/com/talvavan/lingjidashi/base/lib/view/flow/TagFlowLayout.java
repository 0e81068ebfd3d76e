/*
 * Builds one child view per adapter item and keeps the selected positions in insertion order.
 * setAdapter attaches the layout to the adapter, so adapter changes call changeAdapter, which
 * rebuilds all children and resets the selection from the adapter. Each tap then goes through
 * onTagClicked, which updates the selection, the view state and the adapter hooks before the
 * listeners run.
 */
package com.talvavan.lingjidashi.base.lib.view.flow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A FlowLayout filled from a TagAdapter. Tapping a tag reports it, and with a max select count
 * other than 0 toggles its selected state (-1: no limit).
 */
public class TagFlowLayout extends FlowLayout {
    private TagAdapter<?> tagAdapter;
    /**
     * 0 turns selection off, 1 makes a tap replace the current choice, and any larger number caps
     * the count.
     */
    private int selectedMax = -1;
    /**
     * Child index equals item position, because changeAdapter adds exactly one view per item in
     * order; onTagClicked relies on this to find the previous view.
     */
    private final Set<Integer> selectedView = new LinkedHashSet<>();
    private OnSelectListener onSelectListener;
    private OnTagClickListener onTagClickListener;

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    public void setAdapter(TagAdapter<?> adapter) {
        this.tagAdapter = adapter;
        adapter.attach(this);
        selectedView.clear();
        changeAdapter();
    }

    public TagAdapter getAdapter() {
        return tagAdapter;
    }

    public void setMaxSelectCount(int count) {
        this.selectedMax = count;
    }

    public Set<Integer> getSelectedList() {
        // A copy, so callers cannot change the selection behind the views.
        return new HashSet<>(selectedView);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    void changeAdapter() {
        removeAllViews();
        // Selections made by tapping are dropped on every rebuild; only the pre-checked positions
        // and the items the adapter's setSelected accepts come back.
        selectedView.clear();
        TagAdapter adapter = tagAdapter;
        if (adapter == null) {
            return;
        }
        Set<Integer> preChecked = adapter.getPreCheckedList();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            View tagView = adapter.getView(this, i, item);
            addView(tagView);
            if (preChecked.contains(i) || adapter.setSelected(i, item)) {
                selectedView.add(i);
            }
            if (selectedView.contains(i)) {
                tagView.setSelected(true);
                adapter.onSelected(i, tagView);
            }
            final int position = i;
            tagView.setOnClickListener(v -> onTagClicked(v, position));
        }
    }

    @SuppressWarnings("rawtypes")
    private void onTagClicked(View view, int position) {
        TagAdapter adapter = tagAdapter;
        // With a max of 0 the tap changes nothing and the select listener is not told, but the
        // click listener below still runs.
        if (selectedMax != 0) {
            if (selectedView.contains(position)) {
                selectedView.remove(position);
                view.setSelected(false);
                adapter.unSelected(position, view);
            } else {
                // Single choice: the old pick is cleared first so the new one fits under the limit
                // of 1.
                if (selectedMax == 1 && selectedView.size() == 1) {
                    int previous = selectedView.iterator().next();
                    View previousView = getChildAt(previous);
                    selectedView.clear();
                    if (previousView != null) {
                        previousView.setSelected(false);
                        adapter.unSelected(previous, previousView);
                    }
                }
                // Over the cap the tap is ignored: with a max of 2 and {0, 3} selected, tapping 5
                // leaves the set as it is, yet the select listener is still called.
                if (selectedMax < 0 || selectedView.size() < selectedMax) {
                    selectedView.add(position);
                    view.setSelected(true);
                    adapter.onSelected(position, view);
                }
            }
            if (onSelectListener != null) {
                onSelectListener.onSelected(new HashSet<>(selectedView));
            }
        }
        if (onTagClickListener != null) {
            onTagClickListener.onTagClick(view, position, this);
        }
    }
}
