/*
 * Renders one purchasable ingot package. onBindViewHolder shows the coin amount followed by the
 * bonus description, with the bonus part in the accent color. It also labels the recharge button
 * with a formatted price. Button clicks pass the row's model to the ItemCallback given at
 * construction.
 */
package com.lanvovo.dashi.pay.gm.internal.ingot.viewbinder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.pay.gm.R;
import com.lanvovo.dashi.pay.internal.ingot.model.IngotModel;
import com.talvavan.lingjidashi.base.lib.ViewCallbacks.ItemCallbacks.ItemCallback;
import com.talvavan.lingjidashi.base.lib.ViewCallbacks.OnClickCallback;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.utils.PriceFormatter;
import com.talvavan.lingjidashi.base.lib.utils.SpanUtils;

public class IngotViewBinder extends BaseViewBinder2<IngotModel, IngotViewBinder.ViewHolder> {

    /**
     * May be null; clicks are then ignored.
     */
    private final ItemCallback<IngotModel> callback;

    public IngotViewBinder(ItemCallback<IngotModel> callback) {
        this.callback = callback;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.pay_ingot_recharge_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull IngotModel model) {
        // The listener is replaced on every bind, so a recycled holder reports the model it
        // currently shows and not an earlier one.
        holder.recharge.setOnClickListener(new OnClickCallback() {
            @Override
            public void onViewClick(View v) {
                if (callback != null) {
                    callback.onItemClick(model);
                }
            }
        });
        Context context = holder.getContext();

        String present = model.getPresentDesc();

        // The full text is the formatted coin amount with present appended, so present forms its
        // tail, which is the part highlightPresent colors.
        String ingotInfo = context.getString(R.string.pay_ingot_value, model.getCoin()).concat(present);

        // Highlight the bonus description within the ingot amount text
        SpanUtils.highlightPresent(context, holder.goldIngotValue, ingotInfo, present, R.color.BaseColorAccent);

        // The button text fills base_money_text with the formatter's output for model.getCode()
        // followed by the raw price.
        holder.recharge.setText(context.getString(R.string.base_money_text, PriceFormatter.getInstance().formatPrice(model.getCode()), model.getPrice()));
    }

    static class ViewHolder extends RViewHolder {

        TextView goldIngotValue;
        TextView recharge;

        ViewHolder(View view) {
            super(view);
            goldIngotValue = view.findViewById(R.id.pay_gold_ingot_value);
            recharge = view.findViewById(R.id.pay_recharge);
        }
    }


}
