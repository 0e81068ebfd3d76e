/*
 * Binds a quick-test explanation row by reading the FastTestDetailModel wrapped in each item model
 * and copying its title, description and explanation text into their views.
 */
package com.lanvovo.dashi.answer.fortunetelling.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.fortunetelling.model.FastTestDetailModel;
import com.lanvovo.dashi.answer.fortunetelling.model.FastTestExplainModel;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;

public class FastTestExplainViewBinder extends BaseViewBinder2<FastTestExplainModel, FastTestExplainViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false, so the parent still adds the row itself, while the row's layout
        // params are built from parent.
        return new ViewHolder(inflater.getContext(), inflater.inflate(R.layout.answer_ask_fast_test_explain_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull FastTestExplainModel itemModel) {
        // The item model must carry a non-null detail model; a null here throws
        // NullPointerException during binding.
        FastTestDetailModel detailModel = itemModel.getDetailModel();
        holder.titleView.setText(detailModel.getTitle());
        holder.descView.setText(detailModel.getDescription());
        holder.explainContentView.setText(detailModel.getExplain());

    }

    /**
     * Holds six text views found once when the row is inflated; onBindViewHolder fills the title,
     * description and explanation views.
     */
    protected static class ViewHolder extends RViewHolder {
        private final TextView titleView;
        private final TextView descView;
        private final TextView payCountView;
        private final TextView evaluateCountView;
        private final TextView goodEvaluateRatioView;
        private final TextView explainContentView;

        public ViewHolder(Context context, View itemView) {
            super(context, itemView);

            titleView = getView2(R.id.title);
            descView = getView2(R.id.desc);
            payCountView = getView2(R.id.pay_count);
            evaluateCountView = getView2(R.id.evaluate_count);
            goodEvaluateRatioView = getView2(R.id.good_evaluate_ratio);
            explainContentView = getView2(R.id.explain_content);
        }
    }
}
