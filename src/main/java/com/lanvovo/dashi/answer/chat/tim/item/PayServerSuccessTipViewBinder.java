/*
 * Binds the payment-success tip row of the chat list by inflating
 * answer_chat_consult_pay_success_item. Because onBindViewHolder reads nothing from the
 * PayServerSuccessTipModel, the row always shows the same static content.
 */
package com.lanvovo.dashi.answer.chat.tim.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.chat.model.PayServerSuccessTipModel;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

/**
 * 支付成功提示
 *
 * @see com.lanvovo.dashi.answer.chat.model.PayServerSuccessTipModel
 */
public class PayServerSuccessTipViewBinder extends BaseItemViewBinder<PayServerSuccessTipModel, PayServerSuccessTipViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflated against the parent without attaching, so the list adds the row itself.
        return new ViewHolder(inflater.inflate(R.layout.answer_chat_consult_pay_success_item, parent, false));
    }

    /**
     * Intentionally has no binding work; any per-payment detail would need to be set here.
     */
    @Override
    protected void onBindViewHolder(@NonNull PayServerSuccessTipViewBinder.ViewHolder holder, @NonNull PayServerSuccessTipModel item) {

    }

    protected static class ViewHolder extends RViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
