/*
 * Binds each payment-method model to a list row showing the method's name. onCreateViewHolder
 * inflates the row and keeps its label plus the label's original background, and onBindViewHolder
 * picks a background from the model's mark. A tap on the row passes the bound model to the
 * listener given at construction.
 */
package com.lanvovo.dashi.pay.internal.call.viewbinder;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.pay.R;
import com.lanvovo.dashi.pay.internal.PayWayModel;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.ClickListeners.ItemClickListener;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;

import oms.mmc.listener.ViewClickListener;

public class PayWayViewBinder extends BaseViewBinder2<PayWayModel, PayWayViewBinder.ViewHolder> {

    /**
     * Receives the model of the tapped row; set once in the constructor and shared by every row
     * this binder binds.
     */
    private ItemClickListener<PayWayModel> itemSelectCallBack;

    public PayWayViewBinder(ItemClickListener<PayWayModel> onItemClickListener) {
        this.itemSelectCallBack = onItemClickListener;
    }


    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(
            @NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.pay_call_recharge_way_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(
            @NonNull ViewHolder holder,
            @NonNull PayWayModel model) {
        // Both wechat marks share one background, and both alipay marks share the other. Any other
        // mark shows its name on the row's default background.
        if (model.getMark().equals("wechat_app") ||
                model.getMark().equals("wechat_h5")) {
            holder.payWay.setText(model.getName());
            holder.payWay.setBackgroundResource(R.drawable.pay_call_pay_wechat);
        } else if (model.getMark().equals("alipay_app") ||
                model.getMark().equals("alipay_wap")) {
            holder.payWay.setText(model.getName());
            holder.payWay.setBackgroundResource(R.drawable.pay_call_pay_ali);
        } else {
            holder.payWay.setText(model.getName());
            holder.payWay.setBackground(holder.defaultBackground);
        }

        // A fresh listener is set on each bind so a tap reports the model bound now, not one from
        // an earlier bind of the same holder.
        holder.itemView.setOnClickListener(new ViewClickListener() {
            @Override
            protected void onViewClick(View v) {
                itemSelectCallBack.onItemClick(model);
            }
        });
    }


    public static class ViewHolder extends RViewHolder {
        private TextView payWay;
        private Drawable defaultBackground;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            payWay = (TextView) getView2(R.id.pay_way);
            // Read before any bind changes it, so the else branch in onBindViewHolder can put the
            // layout's own background back on a row that earlier showed a wechat or alipay
            // background.
            defaultBackground = payWay.getBackground();
        }
    }
}
