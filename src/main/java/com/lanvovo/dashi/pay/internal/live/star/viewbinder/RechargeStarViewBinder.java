/*
 * Binds each star gift price to a grid cell that shows its coin amount and star count, and tracks
 * which price is selected. currentSelect is state shared with the fragment: the fragment seeds it
 * through setCurrentSelect and reads it back when paying, while cell clicks move the selection and
 * redraw the whole list.
 */
package com.lanvovo.dashi.pay.internal.live.star.viewbinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.pay.R;
import com.lanvovo.dashi.pay.internal.live.star.model.StarGiftPriceModel;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.LoginClickListener;
import com.talvavan.lingjidashi.base.lib.callback.item.ItemClickListener;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.utils.TimeFormatUtils;

public class RechargeStarViewBinder extends BaseViewBinder2<StarGiftPriceModel, RechargeStarViewBinder.ViewHolder> {


    private ItemClickListener<StarGiftPriceModel> clickCallBack;
    /**
     * The selected model. setCurrentSelect only stores the reference, so callers set the model's
     * select flag themselves, as the fragment does for the first loaded price.
     */
    private StarGiftPriceModel currentSelect;

    public RechargeStarViewBinder(ItemClickListener<StarGiftPriceModel> clickCallBack) {
        this.clickCallBack = clickCallBack;
    }


    public RechargeStarViewBinder setCurrentSelect(StarGiftPriceModel currentSelectIngot) {
        this.currentSelect = currentSelectIngot;
        return this;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.pay_live_recharge_star_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull StarGiftPriceModel item) {
        // Both counts are formatted with formatCountWan, and the coin count gets a
        // multiplication-sign prefix.
        holder.ingotValue.setText(String.format("×%s", TimeFormatUtils.formatCountWan(item.getCoin())));
        holder.moneyValue.setText(holder.getString(R.string.pay_star_plus, TimeFormatUtils.formatCountWan(item.getNumber())));
        holder.itemView.setOnClickListener(new LoginClickListener() {
            @Override
            public void onLoginClick(View v) {
                // Selection changes only when a click listener was supplied. The previous item is
                // unflagged first so its cell loses its highlight, then the whole list is redrawn
                // so every background reflects the new state.
                if (clickCallBack != null) {
                    if (currentSelect != null) {
                        currentSelect.setSelect(false);
                    }
                    currentSelect = item;
                    currentSelect.setSelect(true);
                    clickCallBack.onItemClick(currentSelect);
                    getAdapter().notifyDataSetChanged();
                }
            }
        });
        // Set on every bind because holders are recycled; the background's selected state is what
        // shows the highlight.
        holder.background.setSelected(item.isSelect());
    }

    public StarGiftPriceModel getCurrentSelect() {
        return currentSelect;
    }

    public static class ViewHolder extends RViewHolder {

        View background;
        TextView presentIngot;
        TextView ingotValue;
        TextView moneyValue;

        public ViewHolder(View itemView) {
            super(itemView);
            background = getView(R.id.v_bg);
            presentIngot = (TextView) getView(R.id.present_ingot);
            ingotValue = (TextView) getView(R.id.ingot_value);
            moneyValue = (TextView) getView(R.id.money_value);
        }
    }
}
