/*
 * Renders a list row showing the count held by a ToutingCountModel, filling one text view with a
 * formatted tip string; it keeps no state and handles no clicks.
 */
package com.lanvovo.dashi.answer.mine.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.mine.model.ToutingCountModel;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.list.MultiTypeLingAdapter;

public class ToutingCountViewBinder extends MultiTypeLingAdapter<ToutingCountModel, ToutingCountViewBinder.ToutingCountViewHolder> {
    @NonNull
    @Override
    protected ToutingCountViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ToutingCountViewHolder(inflater.getContext(), inflater.inflate(R.layout.answer_ask_touting_count_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ToutingCountViewHolder holder, @NonNull ToutingCountModel model) {
        // The count is substituted into the format argument of answer_ask_touting_count_tip, so
        // the wording around the number and its placement come from that string resource.
        String countDesc = holder.itemView.getContext().getResources().getString(R.string.answer_ask_touting_count_tip, model.getToutingCount());
        holder.toutingCount.setText(countDesc);
    }


    static class ToutingCountViewHolder extends RViewHolder {

        private final TextView toutingCount = getView(R.id.touting_count);

        public ToutingCountViewHolder(Context context, View view) {
            super(context, view);
        }
    }
}
