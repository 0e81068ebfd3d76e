/*
 * Renders one recharge record row. The holder finds two text views in pay_record_recharge.
 * onBindViewHolder shows the coin amount with a string-resource suffix and the pay time as
 * year-month-day hours:minutes:seconds. Unlike the consumption row, it has no type label.
 */
package com.lanvovo.dashi.pay.gm.internal.ingot.viewbinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.pay.gm.R;
import com.lanvovo.dashi.pay.internal.ingot.model.RechargeRecordModel;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.utils.TimeFormatUtils;

public class RechargeRecordViewBinder extends BaseViewBinder2<RechargeRecordModel, RechargeRecordViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.pay_record_recharge, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull RechargeRecordModel model) {
        holder.ingotValue.setText(model.getCoinNum() + holder.getString(R.string.pay_ingot2));
        // payTime is scaled by 1000 in long arithmetic before formatting; for a payTime of 2, the
        // formatter receives 2000.
        holder.ingotTime
                .setText(TimeFormatUtils.formatTime("yyyy-MM-dd HH:mm:ss", model.getPayTime() * 1000L));
    }


    static class ViewHolder extends RViewHolder {

        /**
         * Assigned after super(view) returns, which is when getView can search the item view.
         */
        TextView ingotValue = getView(R.id.ingot_value);

        TextView ingotTime = getView(R.id.ingot_time);

        ViewHolder(View view) {
            super(view);
        }
    }
}
