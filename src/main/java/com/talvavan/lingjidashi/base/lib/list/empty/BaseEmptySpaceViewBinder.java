/*
 * A MultiType binder that turns each BaseEmptySpace item into a blank row: it inflates a layout
 * through view binding and then sets the height of its tvSpace view to the item's height in
 * pixels.
 */
package com.talvavan.lingjidashi.base.lib.list.empty;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talvavan.lingjidashi.base.databinding.BaseEmptySpaceViewItemBinding;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Shows a BaseEmptySpace: the row's blank view takes the item's height.
 */
public class BaseEmptySpaceViewBinder extends ItemViewBinder<BaseEmptySpace, BaseEmptySpaceViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToParent is false because RecyclerView adds the row to the parent itself.
        return new ViewHolder(BaseEmptySpaceViewItemBinding.inflate(inflater, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull BaseEmptySpace item) {
        // Edits the existing layout params in place and then sets them back, which makes the view
        // lay out again; without that call, a recycled row could keep its old height on screen.
        ViewGroup.LayoutParams params = holder.binding.tvSpace.getLayoutParams();
        params.height = item.getHeight();
        holder.binding.tvSpace.setLayoutParams(params);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final BaseEmptySpaceViewItemBinding binding;

        ViewHolder(BaseEmptySpaceViewItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
