/*
 * Renders one recharge record per row from pay_record_recharge, showing the coin amount with its
 * unit and the pay time; unlike the consumption binder, it shows no type name.
 */
package com.lanvovo.dashi.pay.internal.ingot.viewbinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.pay.R;
import com.lanvovo.dashi.pay.internal.ingot.model.RechargeRecordModel;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.utils.TimeFormatUtils;

public class RechargeRecordViewBinder extends BaseViewBinder2<RechargeRecordModel, RechargeRecordViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected RechargeRecordViewBinder.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new RechargeRecordViewBinder.ViewHolder(inflater.inflate(R.layout.pay_record_recharge, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull RechargeRecordViewBinder.ViewHolder holder, @NonNull RechargeRecordModel item) {
        // The coin count is followed directly by the unit string, with no space added.
        holder.valueText.setText(item.getCoinNum() + holder.getString3(R.string.pay_ingot2));
        // Multiplying by the long literal 1000L keeps the result in long arithmetic; a pay time of
        // 5 becomes 5000 before formatting.
        holder.timeText.setText(TimeFormatUtils.formatDate("yyyy-MM-dd HH:mm:ss",item.getPayTime() * 1000L));
    }

    static class ViewHolder extends RViewHolder{
        /**
         * These initializers run after super(itemView) returns, so the holder already has its view
         * when they look it up.
         */
        TextView valueText = getView2(R.id.ingot_value);
        TextView timeText = getView2(R.id.ingot_time);
        ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
