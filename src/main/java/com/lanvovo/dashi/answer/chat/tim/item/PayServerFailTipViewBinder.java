/*
 * Binds the payment-failure tip row of the chat list by inflating
 * answer_chat_consult_pay_fail_item. Nothing is read from the PayServerFailTipModel, so every such
 * row looks the same.
 */
package com.lanvovo.dashi.answer.chat.tim.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.chat.model.PayServerFailTipModel;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

/**
 * 支付失败提示
 *
 * @see com.lanvovo.dashi.answer.chat.model.PayServerFailTipModel
 */
public class PayServerFailTipViewBinder extends BaseItemViewBinder<PayServerFailTipModel, PayServerFailTipViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The parent is passed with attachToRoot false so the row gets the parent's layout params,
        // while the list itself attaches the view.
        return new ViewHolder(inflater.inflate(R.layout.answer_chat_consult_pay_fail_item, parent, false));
    }

    /**
     * Left empty: the layout is static, so the model has no fields to copy into the row.
     */
    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull PayServerFailTipModel item) {

    }

    /**
     * Only wraps the inflated view; there are no child views to look up.
     */
    protected static class ViewHolder extends RViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
