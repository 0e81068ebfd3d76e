/*
 * Renders the chat row that offers continuing or finishing a consultation, and hands each button
 * tap to the shared ChatEventListener together with the bound FinishConsultModel. The holder looks
 * up both buttons once, and every bind replaces their click listeners. This lets a recycled row
 * always report the model it currently shows.
 */
package com.lanvovo.dashi.answer.chat.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.chat.model.FinishConsultModel;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.LoginClickListener;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

/**
 * 结束咨询、继续咨询
 */
public class FinishConsultViewBinder extends BaseChatItem<FinishConsultModel, FinishConsultViewBinder.ViewHolder> {

    public FinishConsultViewBinder(ChatEventListener event) {
        super(event);
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflated with attachToRoot false, since the list attaches the row view itself.
        return new ViewHolder(inflater.inflate(R.layout.answer_chat_finish_consult_item,parent,false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final FinishConsultModel model) {
        // Read once per bind and captured by both handlers, which do nothing while it is null.
        final ChatEventListener listener = getEvent();
        // The continue button reports onConsultEnd, not onConsultFinish.
        holder.continueConsultView.setOnClickListener(new LoginClickListener() {
            @Override
            public void onLoginClick(View v) {
                if (listener != null) {
                    listener.onConsultEnd(model);
                }
            }
        });
        // The finish button reports onConsultFinish with the same model.
        holder.finishConsultView.setOnClickListener(new LoginClickListener() {
            @Override
            public void onLoginClick(View v) {
                if (listener != null) {
                    listener.onConsultFinish(model);
                }
            }
        });
    }

    /**
     * Looks up both buttons once when the row is created, so binding only sets listeners.
     */
    protected static class ViewHolder extends RViewHolder {
        private final TextView continueConsultView;
        private final TextView finishConsultView;

        public ViewHolder(View itemView) {
            super(itemView);
            continueConsultView = getView(R.id.continue_consult);
            finishConsultView = getView(R.id.finish_consult);
        }
    }
}
