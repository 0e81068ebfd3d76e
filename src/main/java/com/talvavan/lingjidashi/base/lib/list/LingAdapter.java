/*
 * Base class for BaseQuickAdapter list adapters, fixed to LingViewHolder. Its constructors only
 * forward the layout resource and the initial data to the library.
 */
package com.talvavan.lingjidashi.base.lib.list;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public abstract class LingAdapter<T> extends BaseQuickAdapter<T, LingViewHolder> {
    public LingAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    public LingAdapter(@Nullable List<T> data) {
        super(data);
    }

    public LingAdapter(int layoutResId) {
        super(layoutResId);
    }
}
