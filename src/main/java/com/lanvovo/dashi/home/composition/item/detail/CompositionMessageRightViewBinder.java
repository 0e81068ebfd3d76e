/*
 * Shows the user's own message bubble with the right-hand layout.
 * CompositionMessageLeftViewBinder.bind fills it, so both sides render the same fields, and
 * neither side sets any click handling.
 */
package com.lanvovo.dashi.home.composition.item.detail;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.home.composition.model.CompositionMessageModel;
import com.lanvovo.dashi.home.databinding.HomeCompositionMessageRightItemBinding;

import me.drakeet.multitype.ItemViewBinder;

/**
 * The user's own message on a plate's board (right): avatar, name and text.
 */
public class CompositionMessageRightViewBinder extends ItemViewBinder<CompositionMessageModel, CompositionMessageRightViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(HomeCompositionMessageRightItemBinding.inflate(inflater, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull CompositionMessageModel item) {
        // Depends on the right layout exposing views named avatar, name and content. A change to
        // the shared bind changes both sides at once.
        CompositionMessageLeftViewBinder.bind(item, holder.binding.avatar, holder.binding.name, holder.binding.content);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final HomeCompositionMessageRightItemBinding binding;

        ViewHolder(HomeCompositionMessageRightItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
