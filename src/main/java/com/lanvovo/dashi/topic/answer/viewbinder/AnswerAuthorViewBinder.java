/*
 * Binds a User into the author row of the answer detail list, filling the avatar, nickname, job
 * title and a follow button whose label depends on two flags. The binder never changes follow
 * state itself. A follow click is only passed to the host's OnFollowClickListener, so the host has
 * to update the User and rebind before the label changes. An avatar click looks up the user-center
 * service through ServiceRouter and opens the author's page. Both clicks go through
 * LoginClickListener, which hands them to onLoginClick.
 */
package com.lanvovo.dashi.topic.answer.viewbinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.service.answer.OrderSourceEnum;
import com.lanvovo.dashi.service.login.User;
import com.lanvovo.dashi.service.ucenter.UCenterService;
import com.lanvovo.dashi.topic.R;
import com.talvavan.lingjidashi.base.lib.RouterHelper.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.LoginClickListener;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

/**
 * 答案详情 - 作者：头像、昵称、头衔和关注按钮（老师已关注时为私聊）；头像进入作者主页。
 */
public class AnswerAuthorViewBinder extends BaseViewBinder2<User, AnswerAuthorViewBinder.ViewHolder> {

    /**
     * Implemented by the host screen, which owns the actual follow request.
     */
    public interface OnFollowClickListener {
        void onFollowClick();
    }

    private final FragmentActivity activity;
    private final OnFollowClickListener listener;

    public AnswerAuthorViewBinder(FragmentActivity activity, OnFollowClickListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.topic_answer_detail_user_info_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull User user) {
        mmc.image.ImageLoader2.getInstance().loadImage(activity, user.getAvatar(), holder.avatarView, -1);
        holder.nameView.setText(user.getNickname());
        holder.titleView.setText(user.getJobTitle());
        // Teacher status only matters once the user is followed. Followed teacher gives private
        // consult, followed non-teacher gives followed, and not followed gives follow whatever
        // isTeacher returns.
        holder.followView.setText(user.isFollow() && user.isTeacher() ? R.string.base_private_consult_txt
                : user.isFollow() ? R.string.topic_answer_author_followed : R.string.base_follow);
        holder.followView.setOnClickListener(new LoginClickListener() {
            @Override
            public void onLoginClick(View v) {
                // With a null listener, tapping the follow button does nothing.
                if (listener != null) {
                    listener.onFollowClick();
                }
            }
        });
        holder.avatarView.setOnClickListener(new LoginClickListener() {
            @Override
            public void onLoginClick(View v) {
                // The service may be absent from the router; the avatar click is then a no-op.
                UCenterService uCenterService = (UCenterService) ServiceRouter.getService("/ucenters/main");
                if (uCenterService != null) {
                    uCenterService.goUCenter(user.getId(), OrderSourceEnum.LJDS_POINT_DETAIL.getSource(), null);
                }
            }
        });
    }

    /**
     * Looks the row's four views up once per holder so binding does not search the layout again.
     */
    static class ViewHolder extends RViewHolder {
        private final ImageView avatarView;
        private final TextView nameView;
        private final TextView titleView;
        private final TextView followView;

        ViewHolder(View itemView) {
            super(itemView.getContext(), itemView);
            avatarView = (ImageView) getView(R.id.user_avatar);
            nameView = (TextView) getView(R.id.user_nickname);
            titleView = (TextView) getView(R.id.user_title);
            followView = (TextView) getView(R.id.user_follow);
        }
    }
}
