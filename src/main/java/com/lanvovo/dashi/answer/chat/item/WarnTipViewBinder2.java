/*
 * Shows an order-related tip line in the chat, taking its text from the message's
 * PayServerOrderMsg.
 */
package com.lanvovo.dashi.answer.chat.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.chat.model.response.MsgListModel;
import com.lanvovo.dashi.answer.chat.model.response.msg.PayServerOrderMsg;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

/**
 * <pre>
 * desc   : 订单控制消息
 * </pre>
 */
public class WarnTipViewBinder2 extends BaseChatItem<MsgListModel.MsgItem, WarnTipViewBinder2.WarnTipViewHolder> {

    /**
     * Constructor.
     */
    public WarnTipViewBinder2(ChatEventListener eventListener) {
        super(eventListener);
    }

    @NonNull
    @Override
    protected WarnTipViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new WarnTipViewHolder(inflater.inflate(R.layout.answer_chat_warn_tip_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull WarnTipViewHolder holder, @NonNull MsgListModel.MsgItem itemModel) {
        PayServerOrderMsg order = itemModel.getOrder();
        // When the order is null the text view is not touched, so a recycled holder keeps whatever
        // text it showed before.
        if (order != null) {
            holder.tip.setText(order.getText());
        }
    }

    static class WarnTipViewHolder extends RViewHolder {
        /**
         * Initialized after super(itemView) returns, so the lookup runs against the inflated tip
         * layout.
         */
        private final TextView tip = getView2(R.id.tip);

        public WarnTipViewHolder(View itemView) {
            super(itemView);
        }
    }
}
