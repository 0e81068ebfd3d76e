/*
 * Binds one price string per row: the text, a selected state when it equals the price fixed at
 * construction, and a click that passes the price to the callback. The binder never moves the
 * selection itself, because that price is final; only a binder built with another price highlights
 * another row.
 */
package com.lanvovo.dashi.live.room.ui.dialog.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.live.R;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * One per-minute price in the paid-call price picker. The price chosen last time is shown
 * selected; a tap hands the price to the picker.
 */
public class OnlinePriceViewBinder extends BaseViewBinder2<String, OnlinePriceViewBinder.ViewHolder> {

    private final String lastSelectedPrice;
    private final Function1<String, Unit> onPriceClick;

    public OnlinePriceViewBinder(String lastSelectedPrice, Function1<String, Unit> onPriceClick) {
        this.lastSelectedPrice = lastSelectedPrice;
        this.onPriceClick = onPriceClick;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.getContext(), inflater.inflate(R.layout.live_online_price_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final String price) {
        holder.priceView.setText(price);
        // TextUtils.equals is null-safe, so with no last price no row is selected, and every row
        // equal to it is.
        holder.priceView.setSelected(TextUtils.equals(price, lastSelectedPrice));
        // The listener is set on every bind, so a recycled row hands over the price it now shows.
        holder.itemView.setOnClickListener(v -> onPriceClick.invoke(price));
    }

    static class ViewHolder extends RViewHolder {
        /**
         * This field initializer runs after the super constructor returns, so the item view is
         * already there to search.
         */
        private final TextView priceView = (TextView) getView2(R.id.live_online_price_text);

        ViewHolder(Context context, View itemView) {
            super(context, itemView);
        }
    }
}
