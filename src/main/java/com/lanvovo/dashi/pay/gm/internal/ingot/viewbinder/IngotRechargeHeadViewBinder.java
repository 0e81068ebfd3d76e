/*
 * Supplies the header row of the ingot recharge list. It inflates pay_ingot_recharge_head and
 * binds no data, so the header shows only what the layout defines.
 */
package com.lanvovo.dashi.pay.gm.internal.ingot.viewbinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.pay.gm.R;
import com.lanvovo.dashi.pay.internal.ingot.model.IngotRechargeHeadModel;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

public class IngotRechargeHeadViewBinder
        extends BaseViewBinder2<IngotRechargeHeadModel, IngotRechargeHeadViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.pay_ingot_recharge_head, parent, false));
    }

    /**
     * Left empty. No field of the model is read, so every header instance looks the same.
     */
    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull IngotRechargeHeadModel item) {

    }

    public static class ViewHolder extends RViewHolder {

        public ViewHolder(View view) {
            super(view);
        }
    }


}
