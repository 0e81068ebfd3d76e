/*
 * Binds one gift of the reward grid as a RecyclerView row through the MultiType ItemViewBinder
 * contract. Binding fills the name and price, marks the row selected from the model's select flag
 * and loads the icon with Glide. A tap passes the bound gift to the listener. Subclasses change
 * only the text under the name through coinText.
 */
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
 * One gift of the reward grid: icon, description and coin price; the selected gift is marked.
 * A tap hands the gift to the listener. The backpack's binder is this one showing the number owned.
 */
public class GiftViewBinder extends ItemViewBinder<IMUserRewardCoinModel, GiftViewBinder.ViewHolder> {

    /**
     * Gets the gift model of the tapped row. The owner decides which gift becomes selected and
     * rebinds the list so the marking follows.
     */
    public interface OnGiftSelectedListener {
        void onGiftSelected(IMUserRewardCoinModel gift);
    }

    private final Activity activity;
    private final String lid;
    private final OnGiftSelectedListener listener;

    public GiftViewBinder(Activity activity, String lid, OnGiftSelectedListener listener) {
        this.activity = activity;
        this.lid = lid;
        this.listener = listener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The layout is inflated with attachToRoot false because RecyclerView attaches the row
        // itself.
        return new ViewHolder(inflater.inflate(R.layout.reward_gift_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull IMUserRewardCoinModel item) {
        holder.nameView.setText(item.getDescription());
        holder.coinView.setText(coinText(activity, item));
        // The selected state drives the layout's state drawables. The same flag must be reset on
        // every bind, because recycled rows keep the state of the gift they showed before.
        holder.itemView.setSelected(item.getSelect());
        Glide.with(holder.iconView).load(item.getIcon()).into(holder.iconView);
        // The listener is set again on each bind so that a recycled row reports its current gift.
        // With a null listener a tap does nothing.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onGiftSelected(item);
            }
        });
    }

    /**
     * Hook for the caption under the name; here it formats the coin price with the
     * reward_gift_coin string.
     */
    protected String coinText(Activity activity, IMUserRewardCoinModel item) {
        return activity.getString(R.string.reward_gift_coin, item.getCoin());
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
