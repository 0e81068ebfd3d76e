/*
 * Renders a heading that carries a count. onBindViewHolder reads getEvaluateCount from the model,
 * formats it into a string resource, and shows the result in the count_tip view of the inflated
 * layout.
 */
package com.lanvovo.dashi.ucenter.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.ucenter.R;
import com.lanvovo.dashi.ucenter.model.ReceiveEvaluateLabelModel;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.list.MultiTypeLingAdapter;

/**************
 *
 * 标题
 *
 **************/
public class ReceiveEvaluateLabelViewBinder extends MultiTypeLingAdapter<ReceiveEvaluateLabelModel, ReceiveEvaluateLabelViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        return new ViewHolder(layoutInflater.getContext(),
                layoutInflater.inflate(R.layout.ucenter_teacher_receive_evaluate_label_item, viewGroup, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder viewHolder, @NonNull ReceiveEvaluateLabelModel teacherRecommendServerLabelModel) {
        // The count is passed as a format argument, so the resource must hold a matching
        // placeholder. The text is rebuilt on every bind, so a recycled holder shows the current
        // model's count rather than a stale one.
        final String countTip = viewHolder.getContext().getResources()
                .getString(R.string.ucenter_teacher_receive_evaluate_label, teacherRecommendServerLabelModel.getEvaluateCount());
        viewHolder.countTip.setText(countTip);
    }

    protected static class ViewHolder extends RViewHolder {

        /**
         * Looked up once per holder, after the superclass constructor has set itemView.
         */
        private final TextView countTip = getView(R.id.count_tip);


        public ViewHolder(Context context, View itemView) {
            super(context, itemView);
        }
    }
}
