/*
 * Binds a comment status row that shows one of two images by the model's error flag and routes
 * taps on the whole row to an optional listener. The view holder looks up both images once, when
 * it is built, and each bind then only toggles their visibility and sets the click handler.
 */
package com.lanvovo.dashi.comment.binder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.comment.R;
import com.lanvovo.dashi.comment.model.CommentStatusModel;
import com.talvavan.lingjidashi.base.lib.list.MultiTypeLingAdapter;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.OnClickCallback;

public class CommentStatusBinder
        extends MultiTypeLingAdapter<CommentStatusModel, CommentStatusBinder.StatusViewHolder> {
    /**
     * May be null; taps are then ignored.
     */
    private OnStatusClickListener clickListener;

    public CommentStatusBinder(OnStatusClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    @NonNull
    protected StatusViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.comment_status_item, parent, false);
        return new StatusViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull StatusViewHolder holder, @NonNull CommentStatusModel item) {
        // Both branches set both images, so exactly one is visible and a holder bound again never
        // keeps the visibility of an earlier item.
        if (item.isError()) {
            holder.failImage.setVisibility(View.VISIBLE);
            holder.noneImage.setVisibility(View.GONE);
        } else {
            holder.failImage.setVisibility(View.GONE);
            holder.noneImage.setVisibility(View.VISIBLE);
        }
        // Set on every bind, replacing any handler the holder had from before.
        holder.itemView.setOnClickListener(new OnClickCallback() {
            @Override
            public void onViewClick(View view) {
                if (clickListener != null) {
                    clickListener.onItemClick();
                }
            }
        });
    }

    static class StatusViewHolder extends RViewHolder {

        private ImageView noneImage;
        private ImageView failImage;

        StatusViewHolder(View itemView) {
            // Passes the item view's own context, as the RViewHolder constructor takes one along
            // with the view.
            super(itemView.getContext(), itemView);
            bindViews();
        }

        /**
         * Runs once from the constructor, so both fields are set before any bind.
         */
        private void bindViews() {
            noneImage = (ImageView) this.getView(R.id.comment_status_none);
            failImage = (ImageView) this.getView(R.id.comment_status_fail);
        }
    }

    /**
     * Takes no arguments, so the listener learns only that the status row was tapped, not which
     * error state it showed.
     */
    public interface OnStatusClickListener {
        void onItemClick();
    }
}
