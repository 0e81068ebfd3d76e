/*
 * Binds a system tip row in the chat list that shows either the consult time left or that the
 * consultation has ended. onCreateViewHolder inflates the shared system tip layout, and
 * onBindViewHolder picks one of two strings from the model's finish flag.
 */
package com.lanvovo.dashi.answer.chat.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.chat.model.ConsultTimeTipModel;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

/**
 * 咨询计时 提醒
 *
 */
public class ConsultTimeTipViewBinder extends BaseChatItem<ConsultTimeTipModel, ConsultTimeTipViewBinder.ViewHolder> {
    public ConsultTimeTipViewBinder(ChatEventListener event) {
        super(event);
    }

    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.answer_chat_consult_system_tip_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ConsultTimeTipModel itemModel) {
        String msg;
        // Once finished, the remaining time is not read at all.
        if (itemModel.isFinish()) {
            msg = holder.getString(R.string.answer_ask_teacher_consult_server_finish);
        } else {
            // The remaining time is passed as a format argument to the string resource.
            msg = holder.getString(R.string.answer_ask_teacher_consult_server_residue_time, itemModel.getResidueTime());
        }

        holder.tipView.setText(msg);
    }

    /**
     * Looks up the tip TextView once per created row, so binding only sets its text.
     */
    protected static class ViewHolder extends RViewHolder {
        private final TextView tipView;

        public ViewHolder(View view) {
            super(view);
            tipView = getView(R.id.tip);
        }
    }

}
