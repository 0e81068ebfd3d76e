/*
 * Shows reward ranking entries as a compact bar of avatars, putting a medal over the first three.
 * onCreateViewHolder inflates the bar item layout, and the ViewHolder looks up the avatar and
 * medal views once. onBindViewHolder then picks the medal from the holder's layout position, not
 * from the model, and loads the avatar URL through ImageLoader2 with the bound activity.
 */
package com.lanvovo.dashi.live.room.reward.viewbinder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.livestream.model.IMRewardListModel;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

import mmc.image.ImageLoader2;

/**
 * 描述：打赏排行条Item适配器
 *
 */
public class RewardRankingBarItemViewBinder extends BaseViewBinder2<IMRewardListModel.RewardRankingModel, RewardRankingBarItemViewBinder.ViewHolder> {

    private final Activity activity;

    /**
     * Indexed by layout position: 0 gets gold, 1 silver and 2 copper. The array length sets how
     * many leading positions get a medal.
     */
    private int[] rankIcons = {
            R.drawable.live_room_reward_ranking_gold,
            R.drawable.live_room_reward_ranking_silver,
            R.drawable.live_room_reward_ranking_copper
    };

    public RewardRankingBarItemViewBinder(Activity activity) {
        this.activity = activity;
    }

    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.live_room_reward_ranking_bar_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull IMRewardListModel.RewardRankingModel item) {
        // The else branch explicitly sets GONE because a holder can be rebound to another
        // position. Without it, a holder first shown at position 0 and later at position 5 would
        // keep its gold medal.
        if (holder.getLayoutPosition() < rankIcons.length) {
            holder.avatarWear.setVisibility(View.VISIBLE);
            holder.avatarWear.setImageResource(rankIcons[holder.getLayoutPosition()]);
        } else {
            holder.avatarWear.setVisibility(View.GONE);
        }

        // 用户头像
        ImageLoader2.getInstance()
                .load(activity,
                        item.getAvatar(),
                        holder.avatar,
                        -1);

    }

    /**
     * An inner, non-static class, so each holder keeps a reference to its binder. Views are looked
     * up once here and reused on every bind.
     */
    public class ViewHolder extends RViewHolder {

        ImageView avatar;
        ImageView avatarWear;

        public ViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.avatar);
            avatarWear = itemView.findViewById(R.id.avatar_wear);
        }
    }
}
