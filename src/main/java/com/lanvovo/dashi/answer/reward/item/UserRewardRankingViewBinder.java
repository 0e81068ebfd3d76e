/*
 * Binds a User into a user row of the reward ranking, showing rank, avatar, nickname, gold amount
 * and an optional title. Rows are created the same way as teacher rows, but there is no click
 * handling and there are no injected services. The activity is kept only for image loading. The
 * title text comes from RewardRankingTitle2 using the 1-based rank.
 */
package com.lanvovo.dashi.answer.reward.item;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.consultservice.viewbinder.ServerCardBinder;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.reward.RewardRankingTitle2;
import com.lanvovo.dashi.service.login.User;
import com.talvavan.lingjidashi.base.lib.list.MultiTypeLingAdapter;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import mmc.image.ImageLoader;

public class UserRewardRankingViewBinder extends MultiTypeLingAdapter<User, UserRewardRankingViewBinder.ViewHolder> {
    private Activity activity;

    public UserRewardRankingViewBinder(Activity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        Context context = inflater.getContext();
        View view = inflater.inflate(R.layout.answer_ask_user_reward_ranking_list_item, parent, false);
        return new ViewHolder(context, view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder viewHolder, @NonNull User data) {
        Context context = viewHolder.itemView.getContext();

        // An index of 0 becomes rank 1. This value is used both for the ranking text and for the
        // title lookup.
        int position = getPosition(viewHolder) + 1;

        // 排名
        viewHolder.rankingNumberView.setText(context.getResources().getString(R.string.answer_ask_reward_money_ranking_number, position));
        // 头像
        ImageLoader.getInstance().display(activity, data.getAvatar(), viewHolder.avatarView,
                -1);
        // 昵称
        viewHolder.nicknameView.setText(data.getNickname());
        // 金额
        String amountFormat = context.getResources().getString(R.string.answer_ask_reward_money_amount) + "{gold}";
        // The amount is passed as a decimal string after a label ending in a {gold} token, with
        // false as the first argument, the same way as in the teacher row.
        ServerCardBinder.setStrikeGoldText(false, amountFormat, String.valueOf(data.getAmount()), viewHolder.amountView);
        // The title is chosen by rank alone; nothing about the User changes it.
        String title = RewardRankingTitle2.getTitle(context, position);
        // Both branches set visibility because holders are recycled. A holder that showed a title
        // for one rank and is then rebound to a rank with an empty title must be set back to GONE.
        if (!TextUtils.isEmpty(title)) {
            viewHolder.userTitleView.setVisibility(View.VISIBLE);
            viewHolder.userTitleView.setText(title);
        } else {
            viewHolder.userTitleView.setVisibility(View.GONE);
        }
    }

    protected static class ViewHolder extends RViewHolder {
        // 排名
        private final TextView rankingNumberView = getView(R.id.ranking_number);
        // 头像
        private final ImageView avatarView = getView(R.id.avatar);
        // 昵称
        private final TextView nicknameView = getView(R.id.nickname);
        // 金额
        private final TextView amountView = getView(R.id.amount);
        // 用户称号说明
        private final TextView userTitleView = getView(R.id.user_title);

        public ViewHolder(Context context, View itemView) {
            super(context, itemView);
        }
    }
}
