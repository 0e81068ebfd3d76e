/*
 * Binds RewardModel.RewardItem cells of fm_reward_item. Each bind reads the VIP flag from
 * AppConfig to choose the discount or the regular price, formats it with fm_reward_price and sets
 * the description. It also wires the tap to pass the holder's position to the listener.
 */
package com.lanvovo.dashi.fm.reward.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.fm.R;
import com.lanvovo.dashi.fm.reward.Model.RewardModel;
import com.lanvovo.dashi.fm.reward.OnItemClickListener;
import com.talvavan.lingjidashi.base.lib.login.AppConfig;

import me.drakeet.multitype.ItemViewBinder;

/**
 * One reward amount of the grid: the price (the discount price for VIP users) and its text; a tap
 * tells the listener the item's position.
 */
public class RewardViewBinder extends ItemViewBinder<RewardModel.RewardItem, RewardViewBinder.ViewHolder> {

    /**
     * May be null; taps are then ignored.
     */
    private final OnItemClickListener listener;

    public RewardViewBinder(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.fm_reward_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull RewardModel.RewardItem item) {
        // VIP status is read at bind time, so a change shows only when the rows are bound again.
        String price = AppConfig.getInstance().isVip() ? item.getDiscountPrice() : item.getPrice();
        holder.price.setText(holder.itemView.getContext().getString(R.string.fm_reward_price, price));
        holder.desc.setText(item.getDescription());
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // The position is computed at tap time, so the listener gets the row's current
                // index in the list, not an id of the item.
                listener.onClick(getPosition(holder));
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView price;
        final TextView desc;

        ViewHolder(View itemView) {
            super(itemView);
            price = itemView.findViewById(R.id.fm_reward_price);
            desc = itemView.findViewById(R.id.fm_reward_desc);
        }
    }
}
