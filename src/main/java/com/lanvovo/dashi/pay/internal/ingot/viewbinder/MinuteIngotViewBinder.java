/*
 * Binds each minute package to a selectable row showing its minutes and coin amount. A click
 * anywhere on the row passes that row's model to the callback given at construction, if it is not
 * null. The row background follows the model's select flag, so selection state is held in the
 * models, not in the views.
 */
package com.lanvovo.dashi.pay.internal.ingot.viewbinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.pay.R;
import com.lanvovo.dashi.pay.internal.ingot.model.IngotModel;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.Listeners.ItemClickListener;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.LoginClickListener;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.utils.ViewBadgeUtils;

public class MinuteIngotViewBinder extends BaseViewBinder2<IngotModel, MinuteIngotViewBinder.ViewHolder> {

    private final ItemClickListener<IngotModel> callback;

    public MinuteIngotViewBinder(ItemClickListener<IngotModel> callback) {
        this.callback = callback;
    }

    @NonNull
    @Override
    protected MinuteIngotViewBinder.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.pay_tzingot_recharge_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull MinuteIngotViewBinder.ViewHolder holder, @NonNull final IngotModel model) {
        // Set on every bind so a recycled row reports its current model rather than the one it
        // showed before.
        holder.itemView.setOnClickListener(new LoginClickListener() {
            @Override
            public void onLoginClick(View v) {
                if (callback != null) {
                    callback.onItemClick(model);
                }
            }
        });
        holder.minuteText.setText(model.getMinute());
        holder.goldValueText.setText(model.getCoin());
        // The small ingot icon is placed to the left of the coin amount on each bind.
        ViewBadgeUtils.setLeftDrawable(holder.goldValueText, R.drawable.pay_recharge_gold_ingot_small);

        // Both branches set a background, so a recycled row never keeps the selected look from the
        // item it showed earlier.
        if (model.isSelect()){
            holder.itemView.setBackgroundResource(R.drawable.pay_ingot_selected_bg);
        }else {
            holder.itemView.setBackgroundResource(R.drawable.base_cornes5_empty_gray);
        }
    }

    static class ViewHolder extends RViewHolder {
        TextView goldValueText;
        TextView minuteText;

        ViewHolder(@NonNull View view) {
            super(view);
            goldValueText = view.findViewById(R.id.pay_gold_ingot_value);
            minuteText = view.findViewById(R.id.minute);
        }
    }

}
