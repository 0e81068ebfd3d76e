/*
 * Generic base for list adapters that take an ImageSelectListener at construction and keep it in a
 * protected field so subclasses can reach it. Its own holder creation and binding do no work.
 */
package com.lanvovo.dashi.answer.mine.item;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.answer.mine.listener.ImageSelectListener;
import com.talvavan.lingjidashi.base.lib.list.MultiTypeLingAdapter;

public class BaseMineItemAdapter <T, VH extends RecyclerView.ViewHolder> extends MultiTypeLingAdapter<T, VH> {
    /**
     * Stored exactly as passed, so it is null if the caller passed null.
     */
    protected ImageSelectListener callback;

    public BaseMineItemAdapter(ImageSelectListener callback) {
        this.callback = callback;
    }

    @NonNull
    @Override
    protected VH onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return null;
    }

    @Override
    protected void onBindViewHolder(@NonNull VH baseViewHolder, @NonNull T t) {

    }
}
