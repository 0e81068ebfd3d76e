/*
 * Renders one consumption record row. The holder finds three text views in pay_record_consume.
 * onBindViewHolder fills them with the coin amount plus a string-resource suffix, the pay time as
 * year-month-day hours:minutes:seconds, and the type name.
 */
package com.lanvovo.dashi.pay.gm.internal.ingot.viewbinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.pay.gm.R;
import com.lanvovo.dashi.pay.internal.ingot.model.ConsumeRecordModel;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.utils.TimeFormatUtils;

public class ConsumeRecordViewBinder extends BaseViewBinder2<ConsumeRecordModel, ConsumeRecordViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.pay_record_consume, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ConsumeRecordModel model) {
        holder.ingotValue.setText(model.getCoinNum() + holder.getString(R.string.pay_ingot2));
        // payTime is multiplied by 1000L before formatting. The long literal keeps the product in
        // long arithmetic, because an int product would overflow for values above 2,147,483.
        holder.ingotTime
                .setText(TimeFormatUtils.formatTime("yyyy-MM-dd HH:mm:ss", model.getPayTime() * 1000L));
        holder.consumeType.setText(model.getTypeName());
    }

    public static class ViewHolder extends RViewHolder {

        /**
         * Field initializers run after super(view) returns, so getView already has the item view
         * to search.
         */
        TextView ingotValue = getView(R.id.ingot_value);

        TextView ingotTime = getView(R.id.ingot_time);

        TextView consumeType = getView(R.id.consume_type);

        public ViewHolder(View view) {
            super(view);
        }
    }
}
