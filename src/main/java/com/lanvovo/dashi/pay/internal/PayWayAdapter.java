/*
 * Binds payment-method rows in a list. Each PayWayModel gets an icon, a title and a description,
 * plus a radio button that is checked only for the row whose adapter position equals
 * selectedPosition. Taps go to the PayWayClickListener, which also supplies the amount to pay. The
 * gold-coin row compares that amount with the stored ingot balance. When the balance falls short,
 * it hides the radio button, shows a recharge view and routes taps to onRechargeClick instead of
 * onItemClick.
 */
package com.lanvovo.dashi.pay.internal;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.pay.R;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.LoginClickListener;
import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;
import com.talvavan.lingjidashi.base.lib.model.SVIPModel;
import com.talvavan.lingjidashi.base.lib.utils.TextSpanUtils;

import mmc.image.ImageLoader2;

public class PayWayAdapter
        extends BaseViewBinder2<PayWayModel, PayWayAdapter.PayWayViewHolder> {

    /**
     * Only stores the value; checked states change when rows are bound again, since
     * onBindViewHolder reads it.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    /**
     * Defaults to 0, so the first row is checked until the setter is called.
     */
    private int selectedPosition = 0;

    static
    class PayWayViewHolder extends RViewHolder {
        private ImageView imageView = getView2(R.id.pay_img);
        private TextView titleView = getView2(R.id.pay_title);
        private TextView descView = getView2(R.id.pay_desc);
        private RadioButton radioButton = getView2(R.id.pay_radio);
        private TextView rechargeView = getView2(R.id.pay_recharge);

        PayWayViewHolder(View itemView) {
            super(itemView.getContext(), itemView);
        }
    }

    private ImageLoader2 imageLoader = ImageLoader2.getInstance();

    private PayWayClickListener clickListener;

    private Activity activity;

    /**
     * Null, or a model that is not open, picks the plain radio drawable; an open one picks the
     * SVIP drawable.
     */
    private SVIPModel vipModel;

    public PayWayAdapter(Activity activity, PayWayClickListener wayClick, SVIPModel vipModel) {
        this.clickListener = wayClick;
        this.activity = activity;
        this.vipModel = vipModel;
    }

    @Override
    @NonNull
    protected PayWayViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.pay_list_way_item,
                parent,
                false);
        return new PayWayViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull final PayWayViewHolder holder,
            @NonNull final PayWayModel model) {
        if (vipModel != null && vipModel.isOpen()) {
            holder.radioButton.setButtonDrawable(R.drawable.pay_svip_radio_select);
        } else {
            holder.radioButton.setButtonDrawable(R.drawable.pay_radio_select);
        }

        // TextUtils.isEmpty is also true for null, so a missing URL falls back to the bundled
        // gold-coin drawable instead of a network load.
        if (!TextUtils.isEmpty(model.getIconUrl())) {
            imageLoader.display(getActivity(),
                    model.getIconUrl(),
                    holder.imageView,
                    -1);
        } else {
            imageLoader.getLoader().loadDrawableResId(getActivity(),
                    holder.imageView,
                    R.drawable.pay_coin_gold);

        }
        holder.titleView.setText(model.getName());
        // Set for every row first; bindGoldCoinItem may replace it below, so this call must stay
        // ahead of the mark check.
        holder.itemView.setOnClickListener(new LoginClickListener() {
            @Override
            public void onLoginClick(View view) {
                if (clickListener != null) {
                    clickListener.onItemClick(holder.getAdapterPosition(),model);
                }
            }
        });
        // Non-gold rows restore the radio button and hide the recharge view, undoing what a
        // recycled gold-coin holder may have changed.
        if (model.getMark().equals(PayWayModel.GOLD_COIN)) {
            bindGoldCoinItem(holder,model.getName());
        } else {
            holder.radioButton.setVisibility(View.VISIBLE);
            holder.rechargeView.setVisibility(View.GONE);
            holder.descView.setText(model.getDescription());
        }
        // Both branches set the state, so a recycled holder never keeps a stale check.
        if(selectedPosition == holder.getAdapterPosition()){
            holder.radioButton.setChecked(true);
        } else {
            holder.radioButton.setChecked(false);
        }
    }

    /**
     * The listener's hint text is the price. For example, balance "30" with hint "25" gives 30 -
     * 25 = 5, which is not below zero, so the balance is enough; hint "40" gives -10 and the
     * balance is short. A null hint counts as 0.
     */
    private void bindGoldCoinItem(@NonNull PayWayViewHolder holder,String name){
        String currentIngot = UserLoginStore.getIngot();
        // 需要支付的金额
        String needIngot = clickListener.getHintText();
        Double balance = needIngot!=null?Double.valueOf(needIngot):0.;
        boolean isEnough = !(Double.parseDouble(currentIngot)-balance < 0);
        // A zero price keeps the name set in onBindViewHolder; any other price appends it, as in
        // name:25.
        if(balance!=0)
            holder.titleView.setText(name+":"+needIngot);
        // UI 处理
        if (isEnough) {
            // Both branches show the same text; only the highlight colour of the balance substring
            // differs, orange when enough and red when short.
            TextSpanUtils.highlightSubstring(getActivity(),
                    holder.descView,
                    getActivity().getString(R.string.pay_current_ingot, currentIngot),
                    currentIngot,
                    R.color.base_orange);
        } else {
            TextSpanUtils.highlightSubstring(getActivity(),
                    holder.descView,
                    getActivity().getString(R.string.pay_current_ingot, currentIngot),
                    currentIngot,
                    R.color.base_txt_color_red);
        }

        if (isEnough) {
            //余额足，显示可选择，不显示充值
            holder.rechargeView.setVisibility(View.GONE);
            holder.radioButton.setVisibility(View.VISIBLE);
        } else {
            //余额不足，显示充值按钮
            holder.rechargeView.setVisibility(View.VISIBLE);
            // Replaces the row listener set in onBindViewHolder, so with a short balance a tap
            // anywhere on the row goes to recharge.
            holder.itemView.setOnClickListener(new LoginClickListener() {
                @Override
                public void onLoginClick(View view) {
                    if (clickListener != null) {
                        clickListener.onRechargeClick();
                    }
                }
            });
            holder.radioButton.setVisibility(View.GONE);
        }
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * getHintText is read on every gold-coin bind and must return numeric text or null, since it
     * goes through Double.valueOf.
     */
    public interface PayWayClickListener{

        void onItemClick(int position, PayWayModel wayModel);

        void onRechargeClick();

        String  getHintText();
    }
}
