/*
 * Binds a User into a list row that shows the avatar, nickname, an optional job title and an
 * action button, for use inside a multi-type list adapter. The button's label and visibility come
 * from the user's follow and teacher flags. Its clicks go to the FollowClickListener given at
 * construction. Tapping the avatar records a tracking event and then opens that user's center page
 * through a UCenterService obtained from the router.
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

import com.lanvovo.dashi.service.login.User;
import com.lanvovo.dashi.service.ucenter.UCenterService;
import com.lanvovo.dashi.topic.R;
import com.lanvovo.dashi.topic.TopicEventTracker;
import com.talvavan.lingjidashi.base.lib.ViewCallbacks.OnClickCallback;
import com.talvavan.lingjidashi.base.lib.list.MultiTypeLingAdapter;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.router.RouterHelper;
import mmc.image.ImageLoader;

public class FollowTeacherViewBinder extends MultiTypeLingAdapter<User, FollowTeacherViewBinder.ViewHolder> {
    private ImageLoader imageLoader;
    private FollowClickListener followListener;
    private FragmentActivity activity;
    /**
     * Looked up from the router by path when the binder is built. When it is null, avatar taps do
     * nothing at all.
     */
    private UCenterService uCenterService;

    public FollowTeacherViewBinder(FragmentActivity activity, FollowClickListener listener) {
        this.activity = activity;
        followListener = listener;
        this.imageLoader = ImageLoader.getInstance();

        uCenterService = (UCenterService) RouterHelper.getService("/ucenters/main");
    }

    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup parent) {
        return new ViewHolder(layoutInflater.inflate(R.layout.topic_answer_detail_user_info_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder viewHolder,
                                    @NonNull User data) {

        imageLoader.display(activity, data.getAvatar(), viewHolder.avatarView, -1);
        viewHolder.nicknameView.setText(data.getNickname());

        // The text is set even when it is empty. An empty or null title then hides the title view,
        // so the row takes no space for it.
        String jobTitle = data.getJobTitle();
        viewHolder.titleView.setText(jobTitle);
        if (TextUtils.isEmpty(jobTitle)) {
            viewHolder.titleView.setVisibility(View.GONE);
        } else {
            viewHolder.titleView.setVisibility(View.VISIBLE);
        }

        // A followed user gets the chat label, and the button is visible only for teachers. A user
        // who is not followed always sees the follow label. For example, a followed non-teacher
        // has no button at all.
        if (data.isFollow()) {
            viewHolder.followView.setText(R.string.topic_chat);
            if (data.isTeacher()) {
                viewHolder.followView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.followView.setVisibility(View.GONE);
            }
        } else {
            viewHolder.followView.setText(R.string.topic_follow);
            viewHolder.followView.setVisibility(View.VISIBLE);
        }

        // Listeners are reassigned on every bind because holders are reused across rows. The
        // follow callback receives no user or position, and it fires whichever label the button
        // currently shows.
        viewHolder.followView.setOnClickListener(new OnClickCallback() {
            @Override
            public void onClick(View v) {
                if (followListener != null) {
                    followListener.onFollowClick();
                }
            }
        });
        // The tracking event is sent before navigating to the user center. Both steps are skipped
        // when the service is missing.
        viewHolder.avatarView.setOnClickListener(new OnClickCallback() {
            @Override
            public void onClick(View v) {
                if (uCenterService != null) {
                    TopicEventTracker.trackViewpointFocus(
                            viewHolder.getContext(),
                            data.getId());
                    uCenterService.goUCenter(data.getId());
                }
            }
        });
    }


    /**
     * Callback for the action button. It is invoked without arguments for both the follow and the
     * chat label.
     */
    public interface FollowClickListener {
        void onFollowClick();
    }

    /**
     * Looks up the four child views once per holder, so later binds reuse them instead of
     * searching the layout again.
     */
    public class ViewHolder extends RViewHolder {
        private ImageView avatarView;
        private TextView nicknameView;
        private TextView titleView;
        private TextView followView;

        public ViewHolder(View itemView) {
            super(itemView.getContext(), itemView);
            avatarView = (ImageView) getView(R.id.user_avatar);
            nicknameView = (TextView) getView(R.id.user_nickname);
            titleView = (TextView) getView(R.id.user_title);
            followView = (TextView) getView(R.id.user_follow);
        }

    }
}
