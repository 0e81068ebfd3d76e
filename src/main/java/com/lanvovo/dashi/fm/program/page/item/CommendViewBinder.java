/*
 * Binds CommentListItemModel rows in a BaseViewBinder2 list. The constructor fixes, for every row,
 * whether the like control shows and which CommendCallback hears like taps. onBindViewHolder fills
 * name, time, content and the like total, marks the like view selected when isZan is true, and
 * wires the like tap. The holder reads its views once through getView2.
 */
package com.lanvovo.dashi.fm.program.page.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.fm.R;
import com.lanvovo.dashi.fm.live.commend.CommendCallback;
import com.lanvovo.dashi.fm.live.model.CommentListItemModel;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

/**
 * One comment row: name, time, text and like count; a tap on the like count (when likes are
 * shown) goes to the callback with the comment's id and row position.
 */
public class CommendViewBinder extends BaseViewBinder2<CommentListItemModel, CommendViewBinder.CommendViewHolder> {

    /**
     * Applies to all rows bound by this binder; false hides the like view, so its listener cannot
     * be reached.
     */
    private final boolean showLike;
    private final CommendCallback callback;

    public CommendViewBinder(boolean showLike, CommendCallback callback) {
        this.showLike = showLike;
        this.callback = callback;
    }

    @NonNull
    @Override
    protected CommendViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new CommendViewHolder(inflater.inflate(R.layout.fm_program_commend_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull CommendViewHolder holder, @NonNull CommentListItemModel item) {
        holder.nameView.setText(item.getNickname());
        holder.timeView.setText(item.getCreatedAt());
        holder.contentView.setText(item.getContent());
        holder.likeView.setVisibility(showLike ? View.VISIBLE : View.GONE);
        holder.likeView.setText(String.valueOf(item.getZanTotal()));
        // The selected state drives any selected-state styling the like view's resources define,
        // so liked and not-liked rows can look different.
        holder.likeView.setSelected(item.isZan());
        holder.likeView.setOnClickListener(v -> {
            // The position is read at tap time, not at bind time, because rows can move after
            // binding; a row being removed reports -1, which the check skips.
            int position = holder.getAdapterPosition();
            // The id is parsed with Integer.parseInt: "42" gives 42, and an id that is not a
            // decimal int throws NumberFormatException inside the click handler.
            if (callback != null && position >= 0) {
                // Album comments carry no audio id of their own, so 0 is sent for it.
                callback.toggleLike(0, Integer.parseInt(item.getId()), position);
            }
        });
    }

    /**
     * An inner, non-static class, so each holder keeps a reference to its binder.
     */
    public class CommendViewHolder extends RViewHolder {
        private TextView nameView;
        private TextView timeView;
        private TextView contentView;
        private TextView likeView;

        public CommendViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) getView2(R.id.fm_commend_name);
            timeView = (TextView) getView2(R.id.fm_commend_time);
            contentView = (TextView) getView2(R.id.fm_commend_content);
            likeView = (TextView) getView2(R.id.fm_commend_like);
        }
    }
}
