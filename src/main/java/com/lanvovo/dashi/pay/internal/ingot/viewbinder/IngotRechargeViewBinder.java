/*
 * Binds each recharge option to a row that shows its coin amount, with the present text
 * highlighted, and a price button. Tapping the price button sends a tracking event and then hands
 * that row's model to the callback given at construction, which may be null.
 */
package com.lanvovo.dashi.pay.internal.ingot.viewbinder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.pay.R;
import com.lanvovo.dashi.pay.internal.ingot.model.IngotModel;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.Listeners.ItemClickListener;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.LoginClickListener;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.tracking.EventTracker;
import com.talvavan.lingjidashi.base.lib.utils.PriceFormatter;
import com.talvavan.lingjidashi.base.lib.utils.TextSpanUtils;

/**
 * 功能：元宝充值
 */

public class IngotRechargeViewBinder extends BaseViewBinder2<IngotModel, IngotRechargeViewBinder.ViewHolder> {

    /**
     * May be null; the click handler checks it before calling.
     */
    private final ItemClickListener<IngotModel> callback;

    public IngotRechargeViewBinder(ItemClickListener<IngotModel> callback) {
        this.callback = callback;
    }

    @NonNull
    @Override
    protected IngotRechargeViewBinder.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.pay_ingot_recharge_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull IngotRechargeViewBinder.ViewHolder holder, @NonNull final IngotModel model) {
        // A new listener is attached on every bind and replaces the one from the row's previous
        // item, so a click always reports the model bound last.
        holder.rechargeText.setOnClickListener(new LoginClickListener() {

            @Override
            public void onLoginClick(View v) {
                // The event is sent before the null check, so it is recorded even when no callback
                // is set.
                EventTracker.sendEventNoParams("my_topup_money", "元宝充值_充值金额点击");
                if (callback != null) {
                    callback.onItemClick(model);
                }
            }
        });
        Context context = holder.getContext2();
        final String presentDesc = model.getPresentDesc();
        // presentDesc must not be null, because String.concat throws NullPointerException on null;
        // an empty one leaves the coin text unchanged.
        String goldDesc = context.getString(R.string.pay_ingot_value, model.getCoin()).concat(presentDesc);
        // The present text forms the tail of goldDesc and is the substring passed for highlighting
        // with pay_yellow_color.
        TextSpanUtils.highlightSubstring(context,holder.goldValueText,goldDesc,presentDesc,R.color.pay_yellow_color);
        // The currency symbol is looked up from the model's code and placed, together with the
        // price, into the base_ingot_money_text format string.
        holder.rechargeText.setText(context.getString(R.string.base_ingot_money_text, PriceFormatter.getInstance().getCurrencySymbol(model.getCode()), model.getPrice()));
    }

    static class ViewHolder extends RViewHolder {
        TextView goldValueText;
        TextView rechargeText;

        ViewHolder(@NonNull View view) {
            super(view);
            goldValueText = view.findViewById(R.id.pay_gold_ingot_value);
            rechargeText = view.findViewById(R.id.pay_recharge);
        }
    }

}
