/*
 * Generic MultiType binder that shows one line of text per item. The name function turns the item
 * into its text at bind time, and the click consumer receives the bound item on a tap. It reuses
 * the audio list row layout and hides that layout's lock view on every bind.
 */
package com.lanvovo.dashi.fm.main.fm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.fm.R;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import me.drakeet.multitype.ItemViewBinder;

/**
 * A one-line row showing a name (album, category); a tap hands the item to the click consumer.
 */
public class NameItemBinder<T> extends ItemViewBinder<T, NameItemBinder.ViewHolder> {

    private final Function<T, String> name;
    private final Consumer<T> onClick;

    public NameItemBinder(Function<T, String> name, Consumer<T> onClick) {
        this.name = name;
        this.onClick = onClick;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.fm_audio_list_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull T item) {
        // The RxJava Function's apply may throw a checked exception. Any failure shows empty text,
        // so a recycled row never keeps the previous item's name.
        try {
            holder.name.setText(name.apply(item));
        } catch (Exception e) {
            holder.name.setText("");
        }
        // Hidden on each bind, so no row of this binder shows the lock.
        holder.lock.setVisibility(View.GONE);
        holder.itemView.setOnClickListener(v -> {
            try {
                // Exceptions from the consumer are printed and swallowed, so a failing click
                // handler does not crash the app.
                onClick.accept(item);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final View lock;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.fm_audio_item_name);
            lock = itemView.findViewById(R.id.fm_audio_item_lock);
        }
    }
}
