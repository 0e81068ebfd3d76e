/*
 * Binds recharge options into list rows, showing the coin amount, the formatted price and any
 * bonus coins, and tracks a single selected IngotModel across all rows. A row click moves the
 * select flag from the previously chosen model to the clicked one and passes it to the listener.
 * The binder does not redraw rows itself, so the listener side must refresh the list to show the
 * change.
 */
package com.lanvovo.dashi.live.room.ui.dialog.biddingmode.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.pay.internal.ingot.model.IngotModel;
import com.talvavan.lingjidashi.base.lib.ViewCallbacks.OnIngotSelectListener;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.utils.PriceFormatter;

import oms.mmc.fileutil.SingleClickListener;

public class RechargeIngotViewBinder extends BaseViewBinder2<IngotModel, RechargeIngotViewBinder.ViewHolder> {

    private OnIngotSelectListener<IngotModel> selectListener;

    /**
     * Shared by every bound row. It holds the last clicked model so that its flag can be cleared
     * when another row is chosen, which keeps at most one model flagged by this binder.
     */
    private IngotModel selectedIngot;

    public RechargeIngotViewBinder(OnIngotSelectListener<IngotModel> selectListener) {
        this.selectListener = selectListener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup viewGroup) {
        return new ViewHolder(inflater.inflate(R.layout.live_room_bidding_mode_recharge_tag, viewGroup, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder viewHolder, @NonNull final IngotModel model) {
        viewHolder.ingotValueView.setText(model.getCoin());
        Context context = viewHolder.getContext();
        // Fills the money format string with the price formatter's output for the model's code,
        // followed by the raw price.
        viewHolder.moneyValueView.setText(context.getString(R.string.base_money_text, PriceFormatter.getInstance().formatPrice(model.getCode()), model.getPrice()));
        String presentCoin = model.getPresentCoin();
        // An empty bonus, or one that parses to zero such as "0" or "0.00", hides the label, while
        // "5" would show it. A non-empty value must be numeric, because Double.valueOf throws
        // otherwise.
        if (TextUtils.isEmpty(presentCoin) || Double.valueOf(presentCoin) == 0D) {
            viewHolder.presentIngotView.setVisibility(View.GONE);
        } else {
            viewHolder.presentIngotView.setVisibility(View.VISIBLE);
            viewHolder.presentIngotView.setText(context.getString(R.string.live_room_present_yuan, presentCoin));
        }

        viewHolder.itemLayout.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                // With no listener the click is ignored entirely, so no selection is recorded
                // either.
                if (selectListener != null) {
                    if (selectedIngot != null) {
                        selectedIngot.setSelect(false);
                    }
                    selectedIngot = model;
                    selectedIngot.setSelect(true);
                    selectListener.onSelect(selectedIngot);
                }
            }
        });
    }

    public static class ViewHolder extends RViewHolder {
        TextView presentIngotView;
        TextView ingotValueView;
        TextView moneyValueView;
        ConstraintLayout itemLayout;

        public ViewHolder(View views) {
            super(views);
            presentIngotView = (TextView) getView(R.id.present_ingot);
            ingotValueView = (TextView) getView(R.id.ingot_value);
            moneyValueView = (TextView) getView(R.id.money_value);
            itemLayout = (ConstraintLayout) getView(R.id.recharge_list_item);
        }
    }
}
