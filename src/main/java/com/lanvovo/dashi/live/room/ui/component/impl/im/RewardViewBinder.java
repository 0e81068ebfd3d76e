/*
 * Renders a gift row from an IMUserRewardModel: the sender's nickname with a fixed reward
 * sentence, the amount shown in a RewardAmountView, and a notice icon. The layout choice at
 * creation and the icon choice at bind both follow RoomManager's video-room flag, and the dashi
 * flavor overrides the icon.
 */
package com.lanvovo.dashi.live.room.ui.component.impl.im;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.room.RoomManager;
import com.lanvovo.dashi.live.room.widget.danmu.reward.RewardAmountView;
import com.lanvovo.dashi.livestream.model.IMUserRewardModel;
import com.talvavan.lingjidashi.base.lib.login.AppConfig;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

/**
 * 礼物
 */
public class RewardViewBinder extends BaseViewBinder2<IMUserRewardModel, RewardViewBinder.ViewHolder> {

    private Activity activity;

    public RewardViewBinder(Activity activity) {
        this.activity = activity;
    }


    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // These are the same layout resources RewardCoinViewBinder inflates; this holder reads
        // user_content, amount_view and iv_notice from them.
        View rootView = inflater.inflate(RoomManager.getInstance().isVideoRoom() ?
                        R.layout.live_room_im_video_item_reward :
                        R.layout.live_room_im_item_reward
                , parent, false);
        return new ViewHolder(rootView);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull IMUserRewardModel model) {
        // Unlike the coin row, the tip string is used without format arguments and no part is
        // highlighted.
        holder.contentView.setText(model.getSendUser().getNickname().concat(" ").concat(activity.getString(R.string.live_room_reward_teacher_tip)));
        // The reward is narrowed to int before it is displayed.
        holder.amountView.setAmountAndYuan((int) model.getReward(), false);

        // Icons follow the same priority as the coin row: dashi first, then the video-room icon,
        // then the plain one.
        holder.noticeView.setImageResource(AppConfig.getInstance().isDashi() ?
                R.drawable.live_dashi_room_info_anouce_icon :
                RoomManager.getInstance().isVideoRoom() ? R.drawable.live_room_info_anouce_video_icon :
                        R.drawable.live_room_info_anouce_icon);
    }

    public static class ViewHolder extends RViewHolder {
        TextView contentView;
        RewardAmountView amountView;
        ImageView noticeView;

        /**
         * Views are found with findViewById once per holder, and the fields stay package-visible.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.user_content);
            amountView = itemView.findViewById(R.id.amount_view);
            noticeView = itemView.findViewById(R.id.iv_notice);
        }
    }
}
