/*
 * Binds a fixed system tip row in the chat list saying the evaluation succeeded. It reuses the
 * same system tip layout as the consult time tip. Binding never reads the model, so every row of
 * this type shows the same string.
 */
package com.lanvovo.dashi.answer.chat.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.chat.model.EvaluationSuccessTipModel;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

/**
 * 评价成功 提醒
 *
 */
public class EvaluationSuccessTipViewBinder extends BaseChatItem<EvaluationSuccessTipModel, EvaluationSuccessTipViewBinder.ViewHolder> {
    public EvaluationSuccessTipViewBinder(ChatEventListener event) {
        super(event);
    }

    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.answer_chat_consult_system_tip_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull EvaluationSuccessTipModel item) {
        // Only the string resource is set, so the row looks identical whatever the model holds.
        holder.tipView.setText(R.string.answer_ask_teacher_consult_evaluation_success);
    }

    /**
     * Finds the tip TextView once when the row is created.
     */
    protected static class ViewHolder extends RViewHolder {
        private final TextView tipView;

        public ViewHolder(View view) {
            super(view);
            tipView = getView(R.id.tip);
        }
    }

}
