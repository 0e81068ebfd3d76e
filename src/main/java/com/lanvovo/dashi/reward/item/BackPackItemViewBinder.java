package com.lanvovo.dashi.reward.item;

import android.app.Activity;

import com.lanvovo.dashi.livestream.model.IMUserRewardCoinModel;
import com.lanvovo.dashi.reward.R;

/**
 * One backpack gift: icon, description and the number owned; the selected gift is marked. A tap
 * hands the gift to the listener.
 */
public class BackPackItemViewBinder extends GiftViewBinder {

    public interface OnPackGiftSelectedListener {
        void onPackGiftSelected(IMUserRewardCoinModel gift);
    }

    public BackPackItemViewBinder(Activity activity, OnPackGiftSelectedListener listener) {
        super(activity, null, listener == null ? null : listener::onPackGiftSelected);
    }

    @Override
    protected String coinText(Activity activity, IMUserRewardCoinModel item) {
        return activity.getString(R.string.reward_pack_gift_number, item.getNumber());
    }
}
