/*
 * Shows one time label between messages. The text arrives as a ready string and is placed in a
 * single text view, with no parsing or formatting done here.
 */
package com.lanvovo.dashi.home.composition.item.detail;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.home.databinding.HomeCompositionTimeItemBinding;

import me.drakeet.multitype.ItemViewBinder;

/**
 * A time label between the messages of a plate's board.
 */
public class CompositionTimeViewBinder extends ItemViewBinder<String, CompositionTimeViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(HomeCompositionTimeItemBinding.inflate(inflater, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull String item) {
        // The string is set as given, so an empty string produces an empty label rather than a
        // hidden row.
        holder.binding.time.setText(item);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final HomeCompositionTimeItemBinding binding;

        ViewHolder(HomeCompositionTimeItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
