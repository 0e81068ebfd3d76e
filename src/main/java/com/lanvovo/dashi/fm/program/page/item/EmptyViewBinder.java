/*
 * Binds EmptyModel rows. The text is held by the binder, not the model, so every empty row of a
 * list shows the string given to the constructor. A tap anywhere on the row calls Callback.reload
 * when a callback was given; with a null callback the row does nothing when tapped.
 */
package com.lanvovo.dashi.fm.program.page.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.fm.R;
import com.lanvovo.dashi.fm.program.page.model.EmptyModel;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

/**
 * Empty row: shows the given text, and a tap asks the callback to reload.
 */
public class EmptyViewBinder extends BaseViewBinder2<EmptyModel, EmptyViewBinder.EmptyViewHolder> {

    /**
     * Implemented by the screen that owns the list; reload is called from the row's click
     * listener, on the main thread.
     */
    public interface Callback {
        void reload();
    }

    private final Callback callback;
    private final String emptyText;

    public EmptyViewBinder(Callback callback, String emptyText) {
        this.callback = callback;
        this.emptyText = emptyText;
    }

    @NonNull
    @Override
    protected EmptyViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new EmptyViewHolder(inflater.inflate(R.layout.fm_program_empty_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull EmptyViewHolder holder, @NonNull EmptyModel item) {
        // A null emptyText shows an empty text view.
        holder.emptyView.setText(emptyText);
        // The listener carries no item state, so setting it on each bind keeps recycled rows
        // working.
        holder.itemView.setOnClickListener(v -> {
            if (callback != null) {
                callback.reload();
            }
        });
    }

    public class EmptyViewHolder extends RViewHolder {
        private TextView emptyView;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            emptyView = (TextView) getView2(R.id.fm_program_empty_text);
        }
    }
}
