/*
 * Renders the title row of the evaluation section. The model's evaluation count is formatted into
 * a string resource. The count is also wrapped as a separate substring, and both are handed to
 * TextSpanUtils so that part appears in base_orange. The holder caches only the title TextView.
 */
package com.lanvovo.dashi.ucenter.service.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.ucenter.R;
import com.lanvovo.dashi.ucenter.service.model.EvaluateTitleModel;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.utils.TextSpanUtils;

public class EvaluateTitleViewBinder extends BaseViewBinder2<EvaluateTitleModel, EvaluateTitleViewBinder.ViewHolder> {
    @Override
    @NonNull
    protected EvaluateTitleViewBinder.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Uses the same card title layout as ServiceTitleViewBinder; only R.id.title is read from
        // it.
        return new EvaluateTitleViewBinder.ViewHolder(inflater.inflate(R.layout.ucenter_service_card_title_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull EvaluateTitleViewBinder.ViewHolder holder, @NonNull EvaluateTitleModel itemModel) {
        Context context = holder.getContext2();
        int count = itemModel.getEvaluateCount();
        String evaluateTips = context.getString(R.string.ucenter_teacher_receive_evaluate_label, count);
        // For a count of 12 this yields " （12）", with a leading space and full-width parentheses.
        // The highlight relies on the formatted resource text containing exactly this sequence.
        String content = " （".concat(String.valueOf(count)).concat("）");
        TextSpanUtils.highlightSubstring(holder.getContext2(), holder.titleView, evaluateTips, content, R.color.base_orange);
    }

    protected static class ViewHolder extends RViewHolder {
        private final TextView titleView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = getView2(R.id.title);
        }
    }
}
