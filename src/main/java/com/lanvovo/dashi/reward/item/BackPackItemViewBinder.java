package com.lanvovo.dashi.reward.item;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lanvovo.dashi.livestream.model.IMUserRewardCoinModel;
import com.lanvovo.dashi.reward.R;

import me.drakeet.multitype.ItemViewBinder;

/**
 * One backpack gift: icon, description and the number owned; the selected gift is marked. A tap
 * hands the gift to the listener.
 */
public class BackPackItemViewBinder extends ItemViewBinder<IMUserRewardCoinModel, BackPackItemViewBinder.ViewHolder> {

    public interface OnPackGiftSelectedListener {
        void onPackGiftSelected(IMUserRewardCoinModel gift);
    }

    private final Activity activity;
    private final OnPackGiftSelectedListener listener;

    public BackPackItemViewBinder(Activity activity, OnPackGiftSelectedListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.reward_gift_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull IMUserRewardCoinModel item) {
        holder.nameView.setText(item.getDescription());
        holder.coinView.setText(activity.getString(R.string.reward_pack_gift_number, item.getNumber()));
        holder.itemView.setSelected(item.getSelect());
        Glide.with(holder.iconView).load(item.getIcon()).into(holder.iconView);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onPackGiftSelected(item);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView iconView;
        final TextView nameView;
        final TextView coinView;

        ViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.reward_gift_icon);
            nameView = itemView.findViewById(R.id.reward_gift_name);
            coinView = itemView.findViewById(R.id.reward_gift_coin);
        }
    }
}
