/*
 * Holds the items and the pre-checked positions for a TagFlowLayout. Once setAdapter attaches a
 * layout, setSelectedList and notifyDataChanged make that layout rebuild every tag view through
 * getView.
 */
package com.talvavan.lingjidashi.base.lib.view.flow;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Supplies the tag views of a TagFlowLayout, one per item, and the positions selected at first.
 */
public abstract class TagAdapter<T> {
    private List<T> tagDatas;
    private final Set<Integer> checkedPositions = new HashSet<>();
    private TagFlowLayout attached;

    public TagAdapter(List<T> datas) {
        // A null list becomes an empty one, so getCount returns 0 instead of failing.
        this.tagDatas = datas == null ? new ArrayList<>() : datas;
    }

    @SafeVarargs
    public TagAdapter(T... datas) {
        // Copying into an ArrayList gives a list that can grow, unlike the fixed-size one from
        // Arrays.asList.
        this(new ArrayList<>(Arrays.asList(datas)));
    }

    void attach(TagFlowLayout layout) {
        this.attached = layout;
    }

    public void setSelectedList(int... positions) {
        Set<Integer> set = new HashSet<>();
        for (int p : positions) {
            set.add(p);
        }
        setSelectedList(set);
    }

    public void setSelectedList(Set<Integer> set) {
        // Replaces the pre-checked positions rather than adding to them; a null set just clears
        // them before the rebuild.
        checkedPositions.clear();
        if (set != null) {
            checkedPositions.addAll(set);
        }
        notifyDataChanged();
    }

    Set<Integer> getPreCheckedList() {
        // Returns the live set, not a copy; changeAdapter only reads it.
        return checkedPositions;
    }

    public int getCount() {
        return tagDatas == null ? 0 : tagDatas.size();
    }

    public T getItem(int position) {
        return tagDatas.get(position);
    }

    public List<T> getDatas() {
        return tagDatas;
    }

    /** Rebuilds the layout's tag views from the items. */
    public void notifyDataChanged() {
        if (attached != null) {
            attached.changeAdapter();
        }
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public void onSelected(int position, View view) {
    }

    public void unSelected(int position, View view) {
    }

    /**
     * Return true to select an item on each rebuild, in addition to the pre-checked positions.
     */
    public boolean setSelected(int position, T t) {
        return false;
    }
}
