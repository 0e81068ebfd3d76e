/*
 * Binds each TopicAllItemModel in a multi-type list to one answer row, showing the author's avatar
 * and nickname, the creation time, the content and the comment and like counts. onCreateViewHolder
 * inflates the row layout, and TopicAnswerViewHolder looks up its child views once, so
 * onBindViewHolder only fills them in and attaches click handlers. The two router services are
 * looked up once per binder and shared by every row: tapping the avatar opens the author's user
 * center, and tapping the row opens the answer detail. The title set through setTitle is also
 * shared, so it should be set before rows are bound.
 */
package com.lanvovo.dashi.topic.topicdetail.viewbinder;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.service.login.User;
import com.lanvovo.dashi.service.topic.TopicService;
import com.lanvovo.dashi.service.topic.model.TopicAllItemModel;
import com.lanvovo.dashi.service.ucenter.UCenterService;
import com.lanvovo.dashi.topic.R;
import com.talvavan.lingjidashi.base.lib.router.RouterHelper;
import com.talvavan.lingjidashi.base.lib.OnClickCallback;
import com.talvavan.lingjidashi.base.lib.list.MultiTypeLingAdapter;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.utils.TimeFormatUtils;

import mmc.image.ImageLoader;

public class TopicAnswerViewBinder extends MultiTypeLingAdapter<TopicAllItemModel, TopicAnswerViewBinder.TopicAnswerViewHolder> {
    /**
     * Either lookup can come back null, and the click handlers below check for that before using
     * it.
     */
    private UCenterService uCenterService = (UCenterService)RouterHelper.getService("/ucenters/main");
    private TopicService topicService = (TopicService) RouterHelper.getService("/topics/main");

    private String title;

    /**
     * A single title for the whole list. When it is null or empty, onBindViewHolder leaves the
     * title view untouched.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    @NonNull
    @Override
    protected TopicAnswerViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.topic_answer_list_topic_answer_item2, parent, false);
        return new TopicAnswerViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull TopicAnswerViewHolder viewHolder, @NonNull TopicAllItemModel topicAnswerModel) {
        Context context = viewHolder.itemView.getContext();

        final User user = topicAnswerModel.getUser();
        // The cast requires the row's context to be an Activity, or this line throws
        // ClassCastException.
        ImageLoader.getInstance().display(((Activity) context), user.getAvatar(), viewHolder.userAvatar, -1);

        viewHolder.userNickname.setText(user.getNickname());

        // createTime is in seconds and is widened to long before the multiply. In int arithmetic,
        // 1,600,000,000 seconds times 1000 would overflow past 2,147,483,647, but as a long it
        // gives 1,600,000,000,000 ms.
        String date = TimeFormatUtils.formatTime("MM/dd HH:mm", ((long) topicAnswerModel.getCreateTime()) * 1000);
        viewHolder.topicDate.setText(date);

        if (!TextUtils.isEmpty(title)) {
            viewHolder.topicTitle.setText(title);
        }
        viewHolder.topicContent.setText(topicAnswerModel.getContent());

        // The comment count and like count are passed in that order as the format arguments of the
        // string resource.
        String commentLikeCount = context.getString(R.string.topic_topic_answer_comment_like, topicAnswerModel.getCommentCount(), topicAnswerModel.getLikeCount());
        viewHolder.topicCommentLikeCount.setText(commentLikeCount);

        // user is captured final, so the listener opens the user center of the author this row was
        // last bound to.
        viewHolder.userAvatar.setOnClickListener(new OnClickCallback() {
            @Override
            public void onViewClick(View view) {
                // If the router found no user-center service, the tap does nothing.
                if (uCenterService != null) {
                    uCenterService.goUCenter(user.getId());
                }
            }
        });

        viewHolder.itemView.setOnClickListener(new OnClickCallback() {
            @Override
            public void onViewClick(View view) {
                if (topicService != null) {
                    topicService.routerTopicAnswerDetail(topicAnswerModel.getId());
                }
            }
        });
    }

    /**
     * Field initializers run after the super constructor call, so each getView lookup happens only
     * after the base holder has been given itemView.
     */
    static class TopicAnswerViewHolder extends RViewHolder {
        private ImageView userAvatar = getView(R.id.user_avatar);
        private TextView userNickname = getView(R.id.user_nickname);
        private TextView topicDate = getView(R.id.topic_date);
        private TextView topicTitle = getView(R.id.topic_title);
        private TextView topicContent = getView(R.id.topic_content);
        private TextView topicCommentLikeCount = getView(R.id.topic_comment_like_count);

        TopicAnswerViewHolder(View itemView) {
            super(itemView.getContext(), itemView);
        }
    }
}
