/*
 * Binds a comment section title row for the multitype list: a row layout is inflated per holder
 * and each bind copies the model's title into its text view. The holder finds the text view once
 * when it is created.
 */
package com.lanvovo.dashi.comment.binder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.comment.R;
import com.lanvovo.dashi.comment.model.CommentTitleModel;

import me.drakeet.multitype.ItemViewBinder;

public class CommentTitleBinder
        extends ItemViewBinder<CommentTitleModel, CommentTitleBinder.TitleViewHolder> {

    @Override
    @NonNull
    protected TitleViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false so the list attaches the row itself; parent is still passed so the
        // layout parameters resolve against it.
        View view = inflater.inflate(R.layout.comment_title_item, parent, false);
        return new TitleViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull TitleViewHolder holder, @NonNull CommentTitleModel item) {
        // Text is replaced on every bind, so a holder shown again always shows the current item's
        // title.
        holder.titleView.setText(item.getTitle());
    }

    /**
     * Caches the title view so binding does no view lookup.
     */
    static class TitleViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;

        TitleViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View itemView) {
            titleView = itemView.findViewById(R.id.comment_title);
        }
    }
}
