/*
 * Binds pay-way models into list rows showing an icon, title, description and a radio button.
 * Tapping a row reports its current position and model to the PayWayListener. The checked radio
 * follows selectedPosition, which only changes through setSelectedPosition. The gold-coin row
 * compares the stored ingot count with the listener's balance and, when it is short, swaps the
 * radio for a recharge action whose tap goes to onRechargeClick.
 */
package com.lanvovo.dashi.pay.gm.internal;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.pay.gm.R;
import com.talvavan.lingjidashi.base.lib.ViewCallbacks.OnClickCallback;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.utils.BalanceTextHelper;
import com.talvavan.lingjidashi.base.lib.config.LoginPrefs;
import com.talvavan.lingjidashi.base.lib.list.MultiTypeLingAdapter;

import mmc.image.ImageLoader;

public class PayWayAdapter extends MultiTypeLingAdapter<PayWayModel, PayWayAdapter.PayWayViewHolder> {


    /**
     * Null is tolerated for clicks, but bindBalance calls getBalance unchecked, so lists with a
     * gold-coin row need a non-null listener.
     */
    private PayWayListener listener;
    /**
     * Row whose radio is checked; defaults to the first row and is not changed by clicks here.
     */
    private int selectedPosition = 0;
    private Activity activity;
    private ImageLoader imageLoader;


    public interface PayWayListener {
        void onPayWaySelected(int position, PayWayModel model);

        void onRechargeClick();

        String getBalance();
    }

    public PayWayAdapter(Activity activity, PayWayListener listener) {
        imageLoader = ImageLoader.getInstance();
        this.listener = listener;
        this.activity = activity;

    }

    public Activity getActivity() {
        return activity;
    }

    @Override
    @NonNull
    protected PayWayViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(R.layout.pay_list_way_item, viewGroup, false);
        return new PayWayViewHolder(inflate);
    }

    @Override
    protected void onBindItem(@NonNull final PayWayViewHolder holder, @NonNull final PayWayModel item) {
        // A remote icon is used when a URL is given; otherwise the built-in gold coin drawable.
        if (!TextUtils.isEmpty(item.getIconUrl())) {
            imageLoader.display(getActivity(), item.getIconUrl(), holder.payImage, -1);
        } else {
            imageLoader.getRequest().loadDrawableResId(getActivity(), holder.payImage, R.drawable.pay_coin_gold);
        }

        holder.payTitle.setText(item.getName());
        // Set for every row; bindBalance replaces it on a gold-coin row that is short of ingots.
        holder.itemView.setOnClickListener(new OnClickCallback() {
            @Override
            public void onViewClick(View v) {
                if (listener != null) {
                    // Position is read at tap time, so it reflects moves made after binding.
                    listener.onPayWaySelected(holder.getAdapterPosition(), item);
                }
            }
        });

        // getMark() must be non-null here or this throws.
        if (item.getMark().equals(PayWayModel.GOLD_COIN)) {
            bindBalance(holder, item.getName());
        } else {
            // Recharge is hidden and the radio shown explicitly because a recycled holder may last
            // have shown a short gold-coin row.
            holder.payDesc.setText(item.getDescription());
            holder.payRecharge.setVisibility(View.GONE);
            holder.payRadio.setVisibility(View.VISIBLE);
        }

        // Checked state is set on every bind because holders are reused across positions.
        if (selectedPosition == holder.getAdapterPosition()) {
            holder.payRadio.setChecked(true);
        } else {
            holder.payRadio.setChecked(false);
        }
    }

    public void setSelectedPosition(int selectedPosition) {
        // Only stores the value; rows show it after the adapter rebinds them.
        this.selectedPosition = selectedPosition;
    }

    // Gold coin item: shows the current ingot count and offers recharge when it is not enough
    private void bindBalance(@NonNull PayWayViewHolder holder, String name) {
        String ingot = LoginPrefs.getIngot();
        String balance = listener.getBalance();
        // Enough when ingot is at least balance; ingot "30", balance "50" gives 30 - 50 = -20 < 0,
        // so not enough and recharge is shown. Both strings must parse as numbers.
        boolean hasEnough = Double.valueOf(ingot) - Double.valueOf(balance) < 0 ? false : true;
        // With name "Coins" and balance "50" the title becomes "Coins:50"; a zero balance leaves
        // the plain name.
        if (Double.valueOf(balance) != 0) {
            holder.payTitle.setText(name + ":" + balance);
        }

        // The ingot figure is drawn in the accent colour when enough, red when short.
        BalanceTextHelper.setBalanceText(getActivity(),
                holder.payDesc,
                getActivity().getString(R.string.pay_current_ingot, ingot),
                ingot,
                hasEnough ? R.color.base_color_accent : R.color.base_server_money_red);
        if (hasEnough) {
            holder.payRecharge.setVisibility(View.GONE);
            holder.payRadio.setVisibility(View.VISIBLE);
        } else {
            holder.payRecharge.setVisibility(View.VISIBLE);
            // A short row opens recharge instead of selecting the pay way; a row with enough keeps
            // the selection listener from onBindItem.
            holder.itemView.setOnClickListener(new OnClickCallback() {
                @Override
                public void onViewClick(View v) {
                    if (listener != null) {
                        listener.onRechargeClick();
                    }
                }
            });
            holder.payRadio.setVisibility(View.GONE);
        }

    }

    /**
     * Looks up its views once at creation so binds reuse them.
     */
    static class PayWayViewHolder extends RViewHolder {

        private ImageView payImage;
        private TextView payTitle;
        private TextView payDesc;
        private RadioButton payRadio;
        private TextView payRecharge;

        PayWayViewHolder(View itemView) {
            super(itemView.getContext(), itemView);
            payImage = getView(R.id.pay_img);
            payTitle = getView(R.id.pay_title);
            payDesc = getView(R.id.pay_desc);
            payRadio = getView(R.id.pay_radio);
            payRecharge = getView(R.id.pay_recharge);
        }

    }
}
