/*
 * Renders one row of the full reward ranking list: a rank medal or rank number, the avatar with an
 * optional frame, the nickname, highlighted points, sex, level and SVIP icons. The constructor
 * captures the current user id and resolves a LoginService through ServiceRouter, and both are
 * read at bind time. A row counts as "me" when the stored user still has the default avatar and
 * the ids match. Such a row shows a local placeholder avatar and opens avatar editing on click,
 * while other rows go to the supplied callback. The anonymous-mode step runs after the frame and
 * sex steps and overrides their visibility.
 */
package com.lanvovo.dashi.live.room.reward.viewbinder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.gcssloop.widget.RCImageView;
import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.livestream.model.IMRewardListModel;
import com.lanvovo.dashi.service.login.LoginService;
import com.lanvovo.dashi.service.login.User;
import com.talvavan.lingjidashi.base.lib.RouterHelper.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.LoginClickListener;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.listener.ItemClickListener;
import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.utils.TextSpanUtils;
import com.talvavan.lingjidashi.base.lib.utils.DensityUtils;
import mmc.image.ImageLoader2;

/**
 * 描述：打赏排行Item适配器
 *
 */
public class RewardRankingViewBinder extends BaseViewBinder2<IMRewardListModel.RewardRankingModel, RewardRankingViewBinder.ViewHolder> {

    private FragmentActivity activity;
    private LoginService loginService;

    private ItemClickListener<IMRewardListModel.RewardRankingModel> callBack;

    /**
     * Medal drawables for layout positions 0 to 2. Rows beyond them show a numeric rank instead.
     */
    int[] rankImages = {
            R.drawable.live_room_ranking_list_no1,
            R.drawable.live_room_ranking_list_no2,
            R.drawable.live_room_ranking_list_no3,
    };

    /**
     * Read once in the constructor, so a user change after this binder is built is not seen when
     * binding.
     */
    private String currentUserId;


    public RewardRankingViewBinder(FragmentActivity activity, ItemClickListener<IMRewardListModel.RewardRankingModel> callBack) {
        this.activity = activity;
        this.callBack = callBack;
        currentUserId = UserLoginStore.getUid();
        // May be null. The click handler checks it before routing to avatar editing.
        loginService = (LoginService) ServiceRouter.getService("/logins/main");
    }

    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.live_room_reward_ranking_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull IMRewardListModel.RewardRankingModel item) {
        // For example, position 0 shows the no1 medal, and position 4 hides the medal and sets the
        // text to "5", which is the position plus one.
        if (holder.getLayoutPosition() < rankImages.length) {
            holder.rankingIcon.setVisibility(View.VISIBLE);
            holder.rankingIcon.setImageResource(rankImages[holder.getLayoutPosition()]);
        } else {
            holder.rankingIcon.setVisibility(View.GONE);
            holder.rankingText.setText(String.valueOf(holder.getLayoutPosition() + 1));
        }

        // Both conditions are needed: a "me" row whose user already has a custom avatar loads it
        // from the item like any other row. item.getUserId() must be non-null, since equals is
        // called on it.
        boolean isMe = UserLoginStore.isDefaultAvatar() && item.getUserId().equals(currentUserId);

        // 用户头像
        if (isMe) {
            holder.avatar.setImageResource(R.drawable.base_avatar_round_me);
        } else {
            ImageLoader2.getInstance()
                    .load(activity,
                            item.getAvatar(),
                            holder.avatar,
                            -1);
        }

        // 用户头像挂件
        if (TextUtils.isEmpty(item.getFrameImage())) {
            holder.avatarWear.setVisibility(View.GONE);
            holder.avatar.setStrokeWidth(DensityUtils.dp2px(holder.getContext2(), 2.0F));
        } else {
            holder.avatar.setStrokeWidth(0);
            holder.avatarWear.setVisibility(View.VISIBLE);
            ImageLoader2.getInstance()
                    .loadImage(activity,
                            item.getFrameImage(),
                            holder.avatarWear,
                            0);
        }

        // 用户昵称
        holder.name.setText(item.getNickname());

        // 积分
        String integral = item.getIntegral();
        // The points value is inserted into the string resource and then highlighted in orange as
        // a substring of the result. If the value appears more than once, the utility decides
        // which occurrence is highlighted.
        String integralText = activity.getString(R.string.live_room_reward_ranking_integral, integral);
        TextSpanUtils.highlightSubstring(activity,
                holder.integral,
                integralText,
                integral,
                R.color.base_orange);

        // 用户性别
        if (User.isMale(item.getSex())) {
            holder.sexIcon.setVisibility(View.VISIBLE);
            holder.sexIcon.setImageResource(R.drawable.live_room_user_sex_male);
        } else if (User.isFemale(item.getSex())) {
            holder.sexIcon.setVisibility(View.VISIBLE);
            holder.sexIcon.setImageResource(R.drawable.live_room_user_sex_female);
        } else {
            holder.sexIcon.setVisibility(View.GONE);
        }

        // 用户是否是匿名模式
        if (item.isSecret()) {
            holder.avatarWear.setVisibility(View.GONE);
            holder.sexIcon.setVisibility(View.GONE);
            holder.levelIcon.setVisibility(View.GONE);
        } else {
            // 用户头像挂件
            holder.avatarWear.setVisibility(TextUtils.isEmpty(item.getFrameImage()) ? View.GONE : View.VISIBLE);
            // 用户等级
            holder.levelIcon.setVisibility(View.VISIBLE);
            ImageLoader2.getInstance()
                    .loadImage(activity,
                            item.getLevelImage(),
                            holder.levelIcon,
                            0);
        }

        // SVIP visibility is independent of anonymous mode.
        if (item.isSVip()) {
            holder.svipIcon.setVisibility(View.VISIBLE);
        } else {
            holder.svipIcon.setVisibility(View.GONE);
        }

        // A new listener is set on every bind so the click sees this item and its isMe value
        // rather than those of the row the holder showed before.
        holder.itemView.setOnClickListener(new LoginClickListener() {
            @Override
            public void onViewClick(View view) {
                // The "me" row opens avatar editing instead of the item callback. A missing
                // service or a missing callback turns the click into a no-op.
                if (isMe) {
                    if (loginService != null) {
                        loginService.routerUserAvatarModify(activity, true, false, false);
                    }
                } else {
                    if (null != callBack) {
                        callBack.onItemClick(item);
                    }
                }
            }
        });
    }

    /**
     * Static, so holders carry no reference to the binder. All child views are resolved once in
     * the constructor.
     */
    public static class ViewHolder extends RViewHolder {
        /**
         * 用户排名
         */
        TextView rankingText;

        /**
         * 用户排名图标
         */
        ImageView rankingIcon;

        /**
         * 用户性别
         */
        ImageView sexIcon;

        /**
         * 用户等级
         */
        ImageView levelIcon;

        /**
         * 用户svip图标
         */
        ImageView svipIcon;

        /**
         * 用户头像
         */
        RCImageView avatar;

        /**
         * 用户头像挂件
         */
        ImageView avatarWear;

        /**
         * 用户昵称
         */
        TextView name;

        /**
         * 用户积分
         */
        TextView integral;

        public ViewHolder(View itemView) {
            super(itemView);
            rankingText = itemView.findViewById(R.id.ranking_text);
            rankingIcon = itemView.findViewById(R.id.ranking_iv);
            sexIcon = itemView.findViewById(R.id.sex);
            levelIcon = itemView.findViewById(R.id.level);
            svipIcon = itemView.findViewById(R.id.user_svip);
            avatar = itemView.findViewById(R.id.avatar);
            avatarWear = itemView.findViewById(R.id.user_avatar_wear);
            name = itemView.findViewById(R.id.name);
            integral = itemView.findViewById(R.id.integral);
        }
    }
}
