/*
 * Shows a fixed chat row confirming that paying for the service succeeded. Its text and look come
 * only from the inflated layout, and the PayServerSuccessTipModel is never read.
 */
package com.lanvovo.dashi.answer.chat.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.chat.model.PayServerSuccessTipModel;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

/**
 * Description : 支付服务成功提示
 */

public class PayServerSuccessTipViewBinder extends BaseChatItem<PayServerSuccessTipModel, PayServerSuccessTipViewBinder.ViewHolder> {

    public PayServerSuccessTipViewBinder(ChatEventListener eventListener) {
        super(eventListener);
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.answer_chat_consult_pay_success_item, parent, false));
    }

    /**
     * Left empty on purpose, because the row has no per-item views to fill.
     */
    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull PayServerSuccessTipModel item) {

    }

    /**
     * A holder type kept for this binder. It holds no cached views beyond what RViewHolder gives.
     */
    protected static class ViewHolder extends RViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
