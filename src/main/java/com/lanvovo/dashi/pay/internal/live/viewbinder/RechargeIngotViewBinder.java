/*
 * Binds IngotModel rows into pay_live_recharge_item views, showing the coin amount, the price with
 * the currency symbol that PriceFormatter gives for the model's code, and an optional gift line.
 * Every bind sets the row's text, visibility and click listener anew, so a recycled row never
 * keeps the previous pack's state.
 */
package com.lanvovo.dashi.pay.internal.live.viewbinder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.pay.R;
import com.lanvovo.dashi.pay.internal.ingot.model.IngotModel;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.LoginClickListener;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.item.ItemClickListener;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.utils.PriceFormatter;

/**
 * One ingot pack of the live-room quick recharge grid; a tap hands the pack to the listener.
 */
public class RechargeIngotViewBinder extends BaseViewBinder2<IngotModel, RechargeIngotViewBinder.ViewHolder> {

    /**
     * May be null, in which case taps on a row do nothing.
     */
    private final ItemClickListener<IngotModel> clickListener;

    public RechargeIngotViewBinder(ItemClickListener<IngotModel> clickListener) {
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.pay_live_recharge_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final IngotModel model) {
        Context context = holder.itemView.getContext();
        holder.ingotValue.setText(context.getString(R.string.pay_ingot_value, model.getCoin()));
        // The symbol comes from the model's code, and the price string is shown as received, with
        // no rounding or parsing.
        holder.moneyValue.setText(context.getString(R.string.base_ingot_money_text,
                PriceFormatter.getInstance().getCurrencySymbol(model.getCode()), model.getPrice()));
        String presentDesc = model.getPresentDesc();
        // Both branches set visibility because views are recycled: a row that showed a gift line
        // must hide it again when the next model's presentDesc is null or empty.
        if (TextUtils.isEmpty(presentDesc)) {
            holder.presentIngot.setVisibility(View.GONE);
        } else {
            holder.presentIngot.setVisibility(View.VISIBLE);
            holder.presentIngot.setText(presentDesc);
        }
        // A new listener on each bind captures this model, so a recycled row reports the pack it
        // now shows and not the one it showed before.
        holder.itemView.setOnClickListener(new LoginClickListener() {
            @Override
            public void onLoginClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(model);
                }
            }
        });
    }

    /**
     * Finds its three text views once when the row is created, so binds only set their text and
     * visibility.
     */
    public static class ViewHolder extends RViewHolder {
        TextView presentIngot;
        TextView ingotValue;
        TextView moneyValue;

        public ViewHolder(View itemView) {
            super(itemView);
            presentIngot = itemView.findViewById(R.id.present_ingot);
            ingotValue = itemView.findViewById(R.id.ingot_value);
            moneyValue = itemView.findViewById(R.id.money_value);
        }
    }
}
