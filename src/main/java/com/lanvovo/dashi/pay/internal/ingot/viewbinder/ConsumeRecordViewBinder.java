/*
 * Renders one consumption record per list row: onCreateViewHolder inflates pay_record_consume, and
 * onBindViewHolder fills its three text views with the coin amount and unit, the formatted pay
 * time and the type name.
 */
package com.lanvovo.dashi.pay.internal.ingot.viewbinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.pay.R;
import com.lanvovo.dashi.pay.internal.ingot.model.ConsumeRecordModel;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.utils.TimeFormatUtils;

public class ConsumeRecordViewBinder extends BaseViewBinder2<ConsumeRecordModel, ConsumeRecordViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ConsumeRecordViewBinder.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ConsumeRecordViewBinder.ViewHolder(inflater.inflate(R.layout.pay_record_consume, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ConsumeRecordViewBinder.ViewHolder holder, @NonNull ConsumeRecordModel item) {
        // The coin count and the unit string are joined directly, with no separator between them.
        holder.valueText.setText(item.getCoinNum() + holder.getString3(R.string.pay_ingot2));
        // The literal 1000L makes the scaling use long arithmetic, so a pay time of 60 becomes
        // 60000 before it is formatted with the fixed pattern.
        holder.timeText.setText(TimeFormatUtils.formatDate("yyyy-MM-dd HH:mm:ss",item.getPayTime() * 1000L));
        holder.typeText.setText(item.getTypeName());
    }


    public static class ViewHolder extends RViewHolder{
        /**
         * Field initializers run after the super constructor returns, so these lookups happen once
         * the holder already has its view.
         */
        TextView valueText = getView2(R.id.ingot_value);
        TextView timeText = getView2(R.id.ingot_time);
        TextView typeText = getView2(R.id.consume_type);

        public ViewHolder(@NonNull View view){
            super(view);
        }
    }
}
