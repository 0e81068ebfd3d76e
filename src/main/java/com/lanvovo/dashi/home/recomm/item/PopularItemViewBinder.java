/*
 * Binds one ranked teacher (a User) into a row of a leaderboard list: avatar, rank badge,
 * nickname, joined tags, a sort-specific statistic and a follow button. The sortType handed to the
 * constructor picks both the statistic shown and the tracking event sent on clicks. Avatar and
 * nickname clicks share one listener that reads the user id from the view tag set during binding
 * and opens the teacher page through UCenterService. The follow button either hands the user id
 * and the button to the caller's OnFollowUserListener or, when its label no longer reads as the
 * follow text, opens a consulting room through AnswerService.
 */
package com.lanvovo.dashi.home.recomm.item;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.home.R;
import com.lanvovo.dashi.service.answer.AnswerService;
import com.lanvovo.dashi.service.login.User;
import com.lanvovo.dashi.service.ucenter.UCenterService;
import com.talvavan.lingjidashi.base.lib.RouterHelper;
import com.talvavan.lingjidashi.base.lib.tracking.EventTracker;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.utils.TimeFormatUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import mmc.image.ImageLoader2;
import oms.mmc.listener.BaseClickListener;

public class PopularItemViewBinder extends BaseViewBinder2<User, PopularItemViewBinder.ViewHolder> {
    private FragmentActivity activity;
    private ImageLoader2 imageLoader;
    /**
     * One of "evaluation", "popularity" or "speediness"; any other value leaves the statistic text
     * unset and sends no tracking event.
     */
    private String sortType;

    private UCenterService uCenterService;
    private AnswerService answerService;

    private OnFollowUserListener onFollowUserListener;
    /**
     * Receives the follow button itself, so the implementation can change its label; once the
     * label differs from the follow text, later clicks open a consulting room instead.
     */
    public interface OnFollowUserListener{
        void onFollow(String userId,TextView tvFollow);
    }
    public PopularItemViewBinder(FragmentActivity activity, String sortType,OnFollowUserListener onFollowUserListener) {
        this.activity = activity;
        this.sortType = sortType;
        imageLoader = ImageLoader2.getInstance();
        // Both services are looked up by router path once per binder; answerService is
        // null-checked before use, uCenterService is not.
        uCenterService = (UCenterService) RouterHelper.getService("/ucenters/main");
        answerService = (AnswerService) RouterHelper.getService("/answers/main");
        this.onFollowUserListener = onFollowUserListener;
    }

    public class ViewHolder extends RViewHolder {
        private ImageView rankAvatarView;
        private CircleImageView avatarView;
        private TextView nickNameView;
        private TextView tagView;
        private TextView replyAvgTimeView;
        private TextView followView;
        public ViewHolder(View itemView) {
            super(itemView);
            this.rankAvatarView = (ImageView) getView2(R.id.ivRankAvatar);
            this.avatarView = (CircleImageView) getView2(R.id.avatar);
            this.nickNameView = (TextView) getView2(R.id.tvNickName);
            this.tagView = (TextView) getView2(R.id.tvTag);
            this.replyAvgTimeView = (TextView) getView2(R.id.tvReplyAvgTime);
            this.followView = (TextView) getView2(R.id.tvFollow);
        }
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.home_popular_item_view_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull final User user) {
        final Context context = holder.getContext2();
        if (user != null) {
            final String avatarUrl = user.getAvatar();
            // Assumes the holder's context is an Activity, since the cast would fail otherwise.
            imageLoader.displayImage((Activity) context, avatarUrl, holder.avatarView, R.drawable.base_avatar_round);
            //设置排行认证
            if (holder.getAdapterPosition() == 0) {
                holder.rankAvatarView.setImageResource(R.drawable.base_the_first_icon);
            } else if (holder.getAdapterPosition() == 1) {
                holder.rankAvatarView.setImageResource(R.drawable.base_the_second_icon);
            } else if (holder.getAdapterPosition() == 2) {
                holder.rankAvatarView.setImageResource(R.drawable.base_the_third_icon);
            }

            holder.nickNameView.setText(user.getNickname());

            StringBuilder builder = new StringBuilder();
            List<String> tags = user.getTags();
            if (tags != null && tags.size() > 0) {
                for (int i = 0; i < tags.size(); i++) {
                    String s = tags.get(i);
                    //tag遍历拼接到tagView中，处理逻辑为tagView最大长度小等于6
                    if (builder.length() > 6 || builder.length() + (i != 0 ? 1 : 0) + s.length() > 6) {
                        break;
                    }
                    //tag标签间隔
                    if (i != 0) {
                        builder.append("/");
                    }
                    builder.append(s);
                }
            }
            if (TextUtils.isEmpty(builder.toString())) {
                holder.tagView.setText("");
            } else {
                holder.tagView.setText(builder.toString());
            }

            int val = (int)(user.getTeacherTargetval() / 60f);
            // The same target value is passed as a plain string for evaluation and through
            // TimeFormatUtils.formatCountWPlus for speediness, while popularity shows the answer
            // count instead.
            if ("evaluation".equals(sortType)) {
                holder.replyAvgTimeView.setText(context.getString(R.string.base_evaluation_rate, user.getTeacherTargetval() + ""));
            } else if ("popularity".equals(sortType)) {
                holder.replyAvgTimeView.setText(holder.getString(R.string.base_popularity_count, user.getAnswerCount()));
            } else if ("speediness".equals(sortType)) {
                holder.replyAvgTimeView.setText(context.getString(R.string.base_ask_teacher_time_count, TimeFormatUtils.formatCountWPlus( user.getTeacherTargetval() )));
            }

        }
        // The user id rides on the view tag so the single shared teaClickListener can tell rows
        // apart without a per-row listener.
        holder.avatarView.setTag(user.getId());
        holder.avatarView.setOnClickListener(teaClickListener);
        holder.nickNameView.setTag(user.getId());
        holder.nickNameView.setOnClickListener(teaClickListener);

        // Every bind resets the button to the follow label, so a recycled row does not keep a
        // label changed by an earlier listener call.
        holder.followView.setText(R.string.base_follow_with_no_add);
        holder.followView.setOnClickListener(new BaseClickListener() {
            @Override
            protected void onViewClick(View v) {
                String text = ((TextView)v).getText().toString();
                // The button's state is read from its current text: a match with the follow label
                // means "not yet followed", anything else means the button now leads to the
                // consulting room.
                if(activity.getResources().getString(R.string.base_follow_with_no_add).equals(text)){
                    if ("evaluation".equals(sortType)) {
                        EventTracker.trackClick("homepage_focus_praise_follow","首页_关注_好评榜_关注");
                    } else if ("popularity".equals(sortType)) {
                        EventTracker.trackClick("homepage_focus_popularity_follow","首页_关注_人气榜_关注");
                    } else if ("speediness".equals(sortType)) {
                        EventTracker.trackClick("homepage_focus_quick_reply_follow","首页_关注_快速回复榜_关注");
                    }
                    if (onFollowUserListener != null) {
                        onFollowUserListener.onFollow(user.getId(),holder.followView);
                    }
                }else{
                    if (answerService != null) {
                        answerService.routerFreeConsultingRoomAutoCreate(activity,user.getId(),null);
                    }
                }

            }
        });
    }

    /**
     * One listener instance serves the avatar and nickname of every row; a view with no tag is
     * ignored before any tracking or navigation happens.
     */
    private View.OnClickListener teaClickListener = new BaseClickListener() {
        @Override
        protected void onViewClick(View v) {
            if (v.getTag() == null) {
                return;
            }

            if ("evaluation".equals(sortType)) {
                EventTracker.trackClick("homepage_focus_praise_image_nickname","首页_关注_好评榜_头像昵称");
            } else if ("popularity".equals(sortType)) {
                EventTracker.trackClick("homepage_focus_popularity_image_nickname","首页_关注_人气榜_头像昵称");
            } else if ("speediness".equals(sortType)) {
                EventTracker.trackClick("homepage_focus_quick_reply_image_nickname","首页_关注_快速回复榜_头像昵称");
            }
            String userId = (String) v.getTag();
            uCenterService.goTeaService(userId,null,null);
        }
    };
}
