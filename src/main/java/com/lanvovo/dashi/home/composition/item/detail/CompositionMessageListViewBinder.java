/*
 * Lists quick replies as plain strings. Each row shows its text and, when tapped, passes that same
 * string to the onPick callback given at construction.
 */
package com.lanvovo.dashi.home.composition.item.detail;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.home.databinding.HomeCompositionMessageListItemBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import me.drakeet.multitype.ItemViewBinder;

/**
 * A quick reply of a plate's board; a tap picks it.
 */
public class CompositionMessageListViewBinder extends ItemViewBinder<String, CompositionMessageListViewBinder.ViewHolder> {

    /**
     * Invoked with the tapped reply's text. The binder keeps no selection of its own.
     */
    private final Function1<String, Unit> onPick;

    public CompositionMessageListViewBinder(Function1<String, Unit> onPick) {
        this.onPick = onPick;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(HomeCompositionMessageListItemBinding.inflate(inflater, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull String item) {
        holder.binding.content.setText(item);
        // The listener is set on the whole row rather than just the text, and it captures this
        // bind's item. A recycled row therefore reports the reply it currently shows.
        holder.itemView.setOnClickListener(v -> onPick.invoke(item));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final HomeCompositionMessageListItemBinding binding;

        ViewHolder(HomeCompositionMessageListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
