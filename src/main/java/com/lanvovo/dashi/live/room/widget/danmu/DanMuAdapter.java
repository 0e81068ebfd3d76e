package com.lanvovo.dashi.live.room.widget.danmu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Builds the views of a danmu road: one view per view type, bound again for each item.
 */
public abstract class DanMuAdapter<T> {

    public abstract View onCreateView(LayoutInflater inflater, ViewGroup parent, int viewType);

    public abstract void onBindView(View view, int viewType, T item);

    public abstract int getViewType(T item);

    /** The view type of the item, under the name the road uses. */
    public int getKey(T item) {
        return getViewType(item);
    }

    public View createView(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return onCreateView(inflater, parent, viewType);
    }

    public void bindView(View view, int viewType, T item) {
        onBindView(view, viewType, item);
    }
}
