/*
 * Generic binder that shows items of any type T with a layout resource id fixed at construction.
 * When a click listener is supplied, taps on the whole item view are reported with that item. The
 * layout is inflated once per holder, while the click handler is attached on each bind, so a
 * recycled holder reports the item it currently shows.
 */
package com.talvavan.lingjidashi.base.lib.base.card;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.talvavan.lingjidashi.base.lib.ViewClickUtil.Listeners.ItemClickListener;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

import oms.mmc.listener.BaseClickListener;

public class LayoutAdapter<T> extends BaseViewBinder2<T, RViewHolder> {
    private final int layoutRes;
    /**
     * Null when the one-argument constructor is used; binding then attaches no click handler.
     */
    private ItemClickListener<T> clickListener;

    public LayoutAdapter(int layoutRes) {

        this.layoutRes = layoutRes;
    }

    public LayoutAdapter(int layoutRes, ItemClickListener<T> clickListener) {

        this.layoutRes = layoutRes;
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    protected RViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new RViewHolder(inflater.inflate(layoutRes, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull RViewHolder holder, @NonNull T entity) {
        if (clickListener != null) {
            holder.itemView.setOnClickListener(new BaseClickListener() {
                @Override
                protected void onViewClick(final View v) {
                    // The entity is captured from this bind call, so a later bind replaces the
                    // handler with one that reports the new item.
                    clickListener.onItemClick(entity);
                }
            });
        }
    }
}
