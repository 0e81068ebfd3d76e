/*
 * Shows a timestamp tip row in the chat list. The text comes straight from
 * ChatTimestampModel.getDateTime() with no formatting here, and the single TextView is found once
 * per holder.
 */
package com.lanvovo.dashi.answer.chat.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.chat.model.ChatTimestampModel;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

public class ConsultTimeTipBinder extends BaseChatItem<ChatTimestampModel, ConsultTimeTipBinder.TimeTipViewHolder> {

    public ConsultTimeTipBinder(ChatEventListener event) {
        super(event);
    }

    @Override
    protected TimeTipViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new TimeTipViewHolder(inflater.inflate(R.layout.answer_chat_consult_time_tip_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull TimeTipViewHolder holder, @NonNull ChatTimestampModel itemModel) {
        // Set on every bind, so a recycled holder always replaces the previous row's time; the
        // string is shown exactly as the model supplies it.
        holder.tipView.setText(itemModel.getDateTime());
    }

    static class TimeTipViewHolder extends RViewHolder {
        private final TextView tipView = (TextView) getView2(R.id.tip);

        public TimeTipViewHolder(View itemView) {
            super(itemView);
        }
    }
}
