/*
 * Binds a list row showing a single line of text: the feedback count tip string, with the model's
 * count filled into its format placeholder.
 */
package com.lanvovo.dashi.answer.fortunetelling.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.fortunetelling.model.CommentFeedbackLabelModel;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;

public class CommentFeedbackLabelViewBinder extends BaseViewBinder2<CommentFeedbackLabelModel, CommentFeedbackLabelViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.getContext(), inflater.inflate(R.layout.answer_ask_comment_feedback_label_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull CommentFeedbackLabelModel itemModel) {
        // This context comes from the inflater when the holder was created, so resources resolve
        // against the list's own context.
        final Context context = holder.getContext2();

        final int count = itemModel.getCount();
        // getString with a format argument substitutes count into the resource; a count of 3 puts
        // 3 where the placeholder stands.
        holder.countTipView.setText(context.getResources().getString(R.string.answer_ask_comment_feedback_count_tip, count));
    }

    /**
     * Finds the count view once when the row is created, so each bind of a reused row only sets
     * its text.
     */
    protected static class ViewHolder extends RViewHolder {
        private final TextView countTipView;

        public ViewHolder(Context context, View itemView) {
            super(context, itemView);

            countTipView = getView2(R.id.count_tip);
        }
    }
}
