/*
 * Shows the other user's message bubble. The fill is done by a static bind that the right-hand
 * binder also uses, so both sides render the avatar, name and text the same way and only the
 * inflated layout differs.
 */
package com.lanvovo.dashi.home.composition.item.detail;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.home.composition.model.CompositionMessageModel;
import com.lanvovo.dashi.home.databinding.HomeCompositionMessageLeftItemBinding;

import me.drakeet.multitype.ItemViewBinder;
import mmc.image.ImageLoader;

/**
 * The other user's message on a plate's board (left): avatar, name and text.
 */
public class CompositionMessageLeftViewBinder extends ItemViewBinder<CompositionMessageModel, CompositionMessageLeftViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(HomeCompositionMessageLeftItemBinding.inflate(inflater, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull CompositionMessageModel item) {
        bind(item, holder.binding.avatar, holder.binding.name, holder.binding.content);
    }

    /**
     * Sets every view on each bind, so a recycled holder shows nothing of its earlier message. The
     * avatar loads through ImageLoader's circular variant, using the avatar view's own context.
     * Only the nickname, content and avatar are read; the time, type and card data are ignored
     * here.
     */
    static void bind(CompositionMessageModel item, ImageView avatar, TextView name, TextView content) {
        ImageLoader.getInstance().loadCircleImage(avatar.getContext(), item.getAvatar(), avatar, 0);
        name.setText(item.getNickname());
        content.setText(item.getContent());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final HomeCompositionMessageLeftItemBinding binding;

        ViewHolder(HomeCompositionMessageLeftItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
