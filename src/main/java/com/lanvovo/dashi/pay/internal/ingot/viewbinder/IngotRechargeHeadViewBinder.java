/*
 * Supplies the header row for the recharge list: onCreateViewHolder inflates
 * pay_ingot_recharge_head, and onBindViewHolder sets nothing, so every header shows exactly the
 * inflated layout and no field of IngotRechargeHeadModel reaches the screen.
 */
package com.lanvovo.dashi.pay.internal.ingot.viewbinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.pay.R;
import com.lanvovo.dashi.pay.internal.ingot.model.IngotRechargeHeadModel;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

public class IngotRechargeHeadViewBinder extends BaseViewBinder2<IngotRechargeHeadModel, IngotRechargeHeadViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected IngotRechargeHeadViewBinder.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {

        return new IngotRechargeHeadViewBinder.ViewHolder(inflater.inflate(R.layout.pay_ingot_recharge_head, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull IngotRechargeHeadViewBinder.ViewHolder holder, @NonNull IngotRechargeHeadModel item) {

    }

    /**
     * The holder keeps no view references, since binding reads nothing from the layout.
     */
    public static class ViewHolder extends RViewHolder{
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
