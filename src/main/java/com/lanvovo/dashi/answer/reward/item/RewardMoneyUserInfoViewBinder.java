/*
 * Shows one reward-money user-info row by inflating answer_ask_reward_money_user_info_item and
 * writing the model's tip into it. The view holder looks up its views once, when it is created,
 * and each bind reuses them. Binding writes only the tip text from the model.
 */
package com.lanvovo.dashi.answer.reward.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.reward.model.RewardMoneyUserInfoModel;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.list.MultiTypeLingAdapter;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

public class RewardMoneyUserInfoViewBinder extends MultiTypeLingAdapter<RewardMoneyUserInfoModel, RewardMoneyUserInfoViewBinder.RewardMoneyUserInfoViewHolder> {


    public RewardMoneyUserInfoViewBinder(BaseLingJiActivity activity, LifecycleOwner lifecycleOwner) {
    }

    @NonNull
    @Override
    protected RewardMoneyUserInfoViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The parent is passed so that the layout root's params apply, and attachToRoot is false
        // so the list adds the row itself.
        return new RewardMoneyUserInfoViewHolder(inflater.getContext(), inflater.inflate(R.layout.answer_ask_reward_money_user_info_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull RewardMoneyUserInfoViewHolder viewHolder, @NonNull RewardMoneyUserInfoModel data) {
        // 提示语
        viewHolder.tipView.setText(data.getTip());
    }

    /**
     * Field initializers run after the super constructor returns, so each getView lookup happens
     * once the item view has been handed up.
     */
    static class RewardMoneyUserInfoViewHolder extends RViewHolder {
        // 头像
        private final ImageView avatarView = getView(R.id.avatar);
        // 昵称
        private final TextView nicknameView = getView(R.id.nickname);
        // 提示语
        private final TextView tipView = getView(R.id.tip);

        public RewardMoneyUserInfoViewHolder(Context context, View itemView) {
            super(context, itemView);
        }
    }
}
