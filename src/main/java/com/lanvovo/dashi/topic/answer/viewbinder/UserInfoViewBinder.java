/*
 * Binds a User to a header list item showing the avatar, the nickname with a level image, an
 * optional tag icon, a job title and a follow/chat button. A click on the button is only forwarded
 * to the OnFollowClickListener given by the owner. A click on the avatar records tracking and
 * opens the user center with the point-detail order source. Title and button visibility is set
 * first from the job title and follow state, then set again by the teacher check at the end, which
 * decides the final state.
 */
package com.lanvovo.dashi.topic.answer.viewbinder;

import android.text.TextUtils;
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
import com.lanvovo.dashi.topic.TopicTracker;
import com.talvavan.lingjidashi.base.lib.RouterHelper.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.listener.OnViewClickListener;
import com.talvavan.lingjidashi.base.lib.utils.BitmapLoader;
import mmc.image.ImageLoader2;

public class UserInfoViewBinder extends BaseViewBinder2<User, UserInfoViewBinder.UserInfoViewHolder> {
    private OnFollowClickListener followListener;
    private FragmentActivity activity;
    private ImageLoader2 imageLoader;
    private UCenterService ucenterService;

    /**
     * followListener may be null and is checked at click time. The user center service is looked
     * up once and may also be null.
     */
    public UserInfoViewBinder(FragmentActivity activity, OnFollowClickListener followListener) {
        this.activity = activity;
        this.followListener = followListener;
        imageLoader = ImageLoader2.getInstance();
        ucenterService = (UCenterService) ServiceRouter.getService("/ucenters/main");
    }

    @NonNull
    @Override
    protected UserInfoViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.topic_answer_detail_user_info_item, parent, false);
        return new UserInfoViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull UserInfoViewHolder holder, @NonNull User model) {
        imageLoader.loadAvatarImage(activity, model.getAvatar(), holder.avatar, -1);
        holder.nickname.setText(model.getNickname());

        // Both branches set visibility, so a reused row never keeps a tag icon from an earlier
        // user.
        if (!TextUtils.isEmpty(model.getTagIcon())) {
            holder.tagIcon.setVisibility(View.VISIBLE);
            ImageLoader2.getInstance().loadUrlImage(
                    activity,
                    model.getTagIcon(),
                    holder.tagIcon,
                    0
            );
        } else {
            holder.tagIcon.setVisibility(View.GONE);
        }
        // The level image is attached to the nickname TextView itself, not a separate view.
        BitmapLoader.loadLevelImage(activity, holder.nickname, model.getLevelImage());
        String jobTitle = model.getJobTitle();
        holder.title.setText(jobTitle);
        if (TextUtils.isEmpty(jobTitle)) {
            holder.title.setVisibility(View.GONE);
        } else {
            holder.title.setVisibility(View.VISIBLE);
        }
        // A followed user gets a "chat" button, visible only for teachers; a user who is not
        // followed gets a "follow" button that is visible.
        if (model.isFollow()) {
            holder.follow.setText(R.string.topic_chat);
            if (model.isTeacher()) {
                holder.follow.setVisibility(View.VISIBLE);
            } else {
                holder.follow.setVisibility(View.GONE);
            }
        } else {
            holder.follow.setText(R.string.topic_follow);
            holder.follow.setVisibility(View.VISIBLE);
        }

        // The binder never changes the follow state itself; the owner handles the click whatever
        // the button text is.
        holder.follow.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                if (followListener != null) {
                    followListener.onFollowClick();
                }
            }
        });

        holder.avatar.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // Tracking and navigation both happen only when the service resolved.
                if (ucenterService != null) {
                    TopicTracker.trackViewpointTeacherPhotoClick(holder.getContext2(), model.getId());
                    ucenterService.goUCenter(model.getId(), OrderSourceEnum.LJDS_POINT_DETAIL.getSource(), null);
                }
            }
        });

        // This overrides the earlier visibility: for teachers, title and button both show even
        // with an empty job title; for everyone else, both are hidden.
        if (model.isTeacher()) {
            holder.title.setVisibility(View.VISIBLE);
            holder.follow.setVisibility(View.VISIBLE);
        } else {
            holder.title.setVisibility(View.GONE);
            holder.follow.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up every child view once, in the constructor.
     */
    static class UserInfoViewHolder extends RViewHolder {
        private ImageView avatar;
        private TextView nickname;
        private ImageView online;
        private TextView title;
        private TextView follow;
        private ImageView tagIcon;

        UserInfoViewHolder(View v) {
            super(v.getContext(), v);
            avatar = getView2(R.id.user_avatar);
            nickname = getView2(R.id.user_nickname);
            online = getView2(R.id.online);
            title = getView2(R.id.user_title);
            follow = getView2(R.id.user_follow);
            tagIcon = getView2(R.id.iv_tag_icon);
        }
    }

    /**
     * Implemented by the binder's owner to act on a follow or chat press.
     */
    public interface OnFollowClickListener {
        void onFollowClick();
    }
}
