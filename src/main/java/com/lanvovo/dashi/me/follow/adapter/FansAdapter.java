/*
 * Shows each User as a row in the follow or fans list, with avatar, nickname, an optional job
 * title and a follow button, and hides the extend label on every bind. Tapping the follow button
 * sends the adapter's uid and the row user's id through MineHttpApi.postUid. Its callback flips
 * the user's follow flag, reports a new follow with a source chosen by isMyLike, and restyles the
 * button. Tapping the avatar or the name opens that user's center through a UCenterService that
 * the constructor fetches once by router path.
 */
package com.lanvovo.dashi.me.follow.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.me.R;
import com.lanvovo.dashi.me.api.MineHttpApi;
import com.lanvovo.dashi.service.login.LoginStatistics;
import com.lanvovo.dashi.service.login.User;
import com.lanvovo.dashi.service.login.UserFollowSourceEnum;
import com.lanvovo.dashi.service.ucenter.UCenterService;
import com.talvavan.lingjidashi.base.lib.list.MultiTypeLingAdapter;
import com.talvavan.lingjidashi.base.lib.listener.OnActionClickCallback;
import com.talvavan.lingjidashi.base.lib.OnClickCallback;
import com.talvavan.lingjidashi.base.lib.router.RouterHelper;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

import java.util.Collections;

import mmc.image.ImageLoader;

/**
 * Description : 关注／粉丝－用户
 */

public class FansAdapter extends MultiTypeLingAdapter<User, FansAdapter.FansViewHolder> {

    /**
     * Passed as the first argument of every follow request. It comes from the constructor, not
     * from the row's user, so every row sends the same value.
     */
    private String uid;
    private Activity activity;
    /**
     * Picks the statistics source when a follow succeeds: MY_LIKE when true, MY_FANS when false.
     */
    private boolean isMyLike;
    private ImageLoader imageLoader;
    private UCenterService ucenterService;

    public FansAdapter(Activity activity, boolean isMyLike, String uid) {
        this.uid = uid;
        this.isMyLike = isMyLike;
        this.activity = activity;
        this.imageLoader = ImageLoader.getInstance();
        // The cast result is kept as is; the user-center click handler checks it for null, so
        // avatar and name taps do nothing when no service is found.
        this.ucenterService = (UCenterService) RouterHelper.navigation("/ucenters/main");
    }

    @Override
    @NonNull
    protected FansViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.me_follow_fans_item, viewGroup, false);
        return new FansViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull FansViewHolder holder, @NonNull User user) {

        // 头像显示
        imageLoader.displayImage(activity, user.getAvatar(),
                holder.avatar, -1);

        // 显示名称
        holder.name.setText(user.getNickname());

        // 显示职务
        if (TextUtils.isEmpty(user.getJobTitle())) {
            // The text is cleared and the view hidden because holders are reused; without this, a
            // row whose user has no job title would keep the previous row's title.
            holder.title.setText("");
            holder.title.setVisibility(View.GONE);
        } else {
            holder.title.setText(user.getJobTitle());
            holder.title.setVisibility(View.VISIBLE);
        }

        // 标签不显示
        holder.extend.setVisibility(View.GONE);

        // 是否关注
        updateFollowButton(holder.getContext(), holder.followStatus, user.isFollow());
        // A new listener is set on each bind and captures this row's user, so a reused holder
        // sends the id of the user it now shows.
        holder.followStatus.setOnClickListener(new OnActionClickCallback() {
            @Override
            public void onViewClick(View v) {
                MineHttpApi.postUid(activity,
                        uid,
                        Collections.singletonList(user.getId()),
                        model -> {
                            // The flag is flipped from its current value rather than set to a
                            // fixed one, so one tap follows an unfollowed user and unfollows a
                            // followed one. The statistics report is sent only when the new state
                            // is followed.
                            user.setFollow(!user.isFollow());
                            if (user.isFollow()) {
                                LoginStatistics.reportFollow(isMyLike ?
                                        UserFollowSourceEnum.MY_LIKE : UserFollowSourceEnum.MY_FANS, user.getId());
                            }
                            updateFollowButton(holder.getContext(), holder.followStatus, user.isFollow());
                        });
            }
        });

        // One listener instance is shared by the avatar and the name so both open the same user
        // center.
        final OnClickCallback userCenterListener = new OnClickCallback() {
            @Override
            public void onViewClick(View v) {
                if (ucenterService != null) {
                    ucenterService.goUCenter(user.getId());
                }
            }
        };

        holder.avatar.setOnClickListener(userCenterListener);

        holder.name.setOnClickListener(userCenterListener);
    }

    /**
     * For followed users it shows the already-followed text, the hint gray color and the bordered
     * drawable. Otherwise it shows the follow text, the primary color and the solid drawable.
     * Colors and drawables are loaded from resources on every call.
     */
    private void updateFollowButton(Context context, TextView followStatus, boolean isFollow) {
        followStatus.setText(isFollow ? R.string.me_follow_already_text : R.string.me_follow_text);
        int colorGray = context.getResources().getColor(R.color.base_txt_color_hint);
        int colorBlack = context.getResources().getColor(R.color.base_text_color_primary);
        Drawable hunBtn = context.getResources().getDrawable(R.drawable.base_btn_border_pressed);
        Drawable redBtn = context.getResources().getDrawable(R.drawable.base_btn_solid_normal);
        followStatus.setTextColor(isFollow ? colorGray : colorBlack);
        followStatus.setBackground(isFollow ? hunBtn : redBtn);
    }

    /**
     * Looks up each child view once in the constructor, so binding does no view lookups.
     */
    static class FansViewHolder extends RViewHolder {
        private ImageView avatar;
        private TextView name, title, extend, followStatus;

        FansViewHolder(View itemView) {
            super(itemView.getContext(), itemView);
            initViews();
        }

        private void initViews() {
            avatar = getView(R.id.me_user_avatar);
            name = getView(R.id.me_user_name);
            title = getView(R.id.me_user_title);
            extend = getView(R.id.me_user_extend);
            followStatus = getView(R.id.me_follow_status);
        }
    }
}
