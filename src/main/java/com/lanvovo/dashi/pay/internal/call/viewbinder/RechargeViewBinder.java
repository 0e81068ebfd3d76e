/*
 * Binds each recharge option to a list row that shows its coin amount and minutes and is marked
 * selected from the model's flag. Taps only pass the model to the listener given at construction.
 * This binder never changes the selected state itself: the row shows whatever isSelect returns at
 * bind time, so a new choice appears only once the list is bound again.
 */
package com.lanvovo.dashi.pay.internal.call.viewbinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.pay.R;
import com.lanvovo.dashi.pay.internal.call.VocFixListModel.ListModel;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.ClickListeners.ItemClickListener;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;

import oms.mmc.listener.ViewClickListener;

public class RechargeViewBinder extends BaseViewBinder2<ListModel, RechargeViewBinder.ViewHolder> {

    private ItemClickListener<ListModel> itemSelectCallBack;

    public RechargeViewBinder(ItemClickListener<ListModel> itemSelectCallBack) {
        this.itemSelectCallBack = itemSelectCallBack;
    }


    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(
            @NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.pay_call_recharge_kind_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(
            @NonNull ViewHolder holder,
            @NonNull ListModel model) {
        holder.ingot.setText(model.getCoin());

        holder.timeLength.setText(model.getMinute());
        // Set on every bind, true or false, so a row reused for another option does not keep the
        // previous option's selected state.
        holder.itemView.setSelected(model.isSelect());

        // A new listener per bind captures the model bound now, so the callback always receives
        // the option the row currently shows.
        holder.itemView.setOnClickListener(new ViewClickListener() {
            @Override
            protected void onViewClick(View v) {
                itemSelectCallBack.onItemClick(model);
            }
        });
    }


    public static class ViewHolder extends RViewHolder {
        private TextView timeLength;
        private TextView ingot;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            timeLength = (TextView) getView2(R.id.time_length);
            ingot = (TextView) getView2(R.id.ingot);
        }
    }
}
