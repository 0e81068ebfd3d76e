/*
 * Shows a list of users with avatar, nickname, job title and a follow button. The constructor
 * picks one item layout for every row from viewType, and fetches the image loader and the
 * user-center service once. Tapping an avatar opens that user's center page, but only when the
 * service lookup returned non-null. Tapping the follow button sends the user's id through
 * FollowClient under the adapter's tag. The User's follow flag is flipped and the button repainted
 * only when that request runs its completion callback. Because toggleFollow changes the User
 * object itself, a later rebind of the row shows the new state.
 */
package com.lanvovo.dashi.topic.follow.teacherlist;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.service.login.FollowTracker;
import com.lanvovo.dashi.service.login.User;
import com.lanvovo.dashi.service.login.UserFollowSourceEnum;
import com.lanvovo.dashi.service.ucenter.UCenterService;
import com.lanvovo.dashi.topic.R;
import com.lanvovo.dashi.topic.follow.FollowClient;
import com.talvavan.lingjidashi.base.lib.RouterHelper.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

import java.util.Collections;

import mmc.image.ImageLoader2;

public class TeacherFollowAdapter extends BaseViewBinder2<User, TeacherFollowAdapter.TeacherViewHolder> {
    private Activity activity;
    private FollowClient followClient;
    private String tag;
    /**
     * Set once per adapter, so every row shares the same layout.
     */
    private int viewType;
    private ImageLoader2 imageLoader;
    /**
     * Looked up by route path and may be null. The avatar click handler checks for that before
     * using it.
     */
    private UCenterService uCenterService;

    /**
     * VIEW_TYPE_ALT selects topic_follow_teacher_item. Any other value, including
     * VIEW_TYPE_DEFAULT, falls through to topic_follow_teacher_item2.
     */
    public static final int VIEW_TYPE_ALT = 1;
    public static final int VIEW_TYPE_DEFAULT = 2;

    public TeacherFollowAdapter(Activity activity, String tag, FollowClient followClient, int viewType) {
        this.activity = activity;
        this.tag = tag;
        this.followClient = followClient;
        this.viewType = viewType;

        imageLoader = ImageLoader2.getInstance();
        uCenterService = (UCenterService) ServiceRouter.getService("/ucenters/main");
    }

    @NonNull
    @Override
    protected TeacherViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Example: viewType 1 inflates topic_follow_teacher_item, while 2 or 0 inflate
        // topic_follow_teacher_item2.
        View view = viewType == VIEW_TYPE_ALT ?
                inflater.inflate(R.layout.topic_follow_teacher_item, parent, false) :
                inflater.inflate(R.layout.topic_follow_teacher_item2, parent, false);
        return new TeacherViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull TeacherViewHolder holder, @NonNull final User content) {
        imageLoader.display(activity, content.getAvatar(), holder.avatar, -1);

        holder.name.setText(content.getNickname());
        holder.title.setText(content.getJobTitle());

        // The button is repainted from the model on every bind, so a recycled view never keeps a
        // previous user's follow state.
        updateFollowButton(holder.getContext2(), holder.followButton, content.isFollow());

        holder.avatar.setOnClickListener(new ViewClickUtil.LoginClickListener() {
            @Override
            public void onLoginClick(View v) {
                if (uCenterService != null) {
                    uCenterService.goUCenter(content.getId());
                }
            }
        });

        holder.followButton.setOnClickListener(new ViewClickUtil.LoginClickListener() {
            @Override
            public void onLoginClick(View v) {
                // The toggle is not applied when tapped. It runs only if followClient invokes this
                // callback. The request always carries a single id.
                followClient.followUsers(tag, Collections.singletonList(content.getId()), () -> toggleFollow(content, holder));
            }
        });
    }

    /**
     * Inverts the flag rather than setting it to true. Example: false becomes true, tracked with
     * HOME_FOLLOW and repainted as followed; true becomes false, not tracked, repainted as
     * unfollowed.
     */
    private void toggleFollow(final User content, final TeacherViewHolder holder) {
        content.setFollow(!content.isFollow());

        if (content.isFollow()) {
            FollowTracker.trackFollow(UserFollowSourceEnum.HOME_FOLLOW, content.getId());
        }

        updateFollowButton(holder.getContext2(), holder.followButton, content.isFollow());
    }

    /**
     * Followed shows the "already" text, hint color and pressed-border background. Not followed
     * shows the follow text, primary color and solid background. Both colors and both drawables
     * are resolved on every call, even though only one of each is applied.
     */
    private void updateFollowButton(Context context, TextView followButton, boolean isFollow) {
        followButton.setText(isFollow ? R.string.topic_follow_already : R.string.topic_follow);

        int hintColor = context.getResources().getColor(R.color.base_txt_color_hint2);
        int primaryColor = context.getResources().getColor(R.color.base_text_color_primary);


        Drawable pressDrawable = context.getResources().getDrawable(R.drawable.base_btn_border_pressed2);
        Drawable normalDrawable = context.getResources().getDrawable(R.drawable.base_btn_solid_normal);

        followButton.setTextColor(isFollow ? hintColor : primaryColor);
        followButton.setBackground(isFollow ? pressDrawable : normalDrawable);
    }

    static class TeacherViewHolder extends RViewHolder {
        private ImageView avatar;
        private TextView name;
        private TextView title;
        private TextView followButton;

        TeacherViewHolder(View itemView) {
            super(itemView.getContext(), itemView);

            initViews(itemView);
        }


        /**
         * Views are found with findViewById directly, and a missing id leaves its field null until
         * binding dereferences it.
         */
        private void initViews(View view) {
            this.avatar = view.findViewById(R.id.topic_user_avatar);
            this.name = view.findViewById(R.id.topic_user_name);
            this.title = view.findViewById(R.id.topic_user_title);
            this.followButton = view.findViewById(R.id.topic_user_follow);
        }
    }
}
