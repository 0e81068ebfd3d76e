/*
 * Fills one list row with a user's answer to a topic and opens that answer's detail page when the
 * row is tapped. The constructor gets the image loader and the topic service once,
 * onCreateViewHolder inflates the row layout, and ViewHolder finds its child views one time.
 * onBindViewHolder then writes the author, the covers, the date and the counts into those cached
 * views for each item. Every bind sets all visibilities and the click listener again, because a
 * recycled row still holds the previous item's state.
 */
package com.lanvovo.dashi.ucenter.tcenter.item;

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
import com.lanvovo.dashi.ucenter.R;
import com.lanvovo.dashi.ucenter.UcenterTrackEvents;
import com.talvavan.lingjidashi.base.lib.RouterHelper.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.utils.BitmapLoader;
import com.talvavan.lingjidashi.base.lib.utils.TimeFormatUtils;

import java.util.ArrayList;

import mmc.image.ImageLoader2;

/**
 * 回答的话题
 *
 */
public class UserTopicAnswerViewBinder extends BaseViewBinder2<TopicAllItemModel, UserTopicAnswerViewBinder.ViewHolder> {
    private Activity activity;
    private ImageLoader2 imageLoader;

    private TopicService topicService;

    /**
     * Does nothing when the service lookup returned null. Otherwise it records a tracking event
     * with the user id, the topic id and this answer's id, then opens the detail page by the
     * answer's id, not the topic's. finalUser may be a blank User when the item had none.
     */
    private void onItemClick(ViewHolder holder, User finalUser, TopicAllItemModel item, View v) {
        if (topicService != null) {
            UcenterTrackEvents.trackTeacherDynamicTopicCardClick(holder.getContext2(), finalUser.getId(), item.getTopicId(), item.getId());
            topicService.routerTopicAnswerDetail(item.getId());
        }
    }

    public UserTopicAnswerViewBinder(Activity activity) {
        imageLoader = ImageLoader2.getInstance();
        this.activity = activity;
        // The service is looked up once by route path. The result can be null, which the click
        // handler checks.
        topicService = (TopicService) ServiceRouter.getService("/topics/main");

    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.ucenter_user_topic_answer_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull TopicAllItemModel item) {

        Context ctx = holder.itemView.getContext();
        User user = item.getUser();
        // A missing user is replaced with an empty User, so the getters below can be called
        // without a null check.
        if (null == user) {
            user = new User();
        }
        String nickname = user.getNickname();

        // A null or empty nickname falls back to the anonymous label.
        if (TextUtils.isEmpty(nickname)) {
            nickname = ctx.getString(R.string.ucenter_user_anonymous);
        }
        holder.userName.setText(nickname);
        BitmapLoader.loadLevelImage(getActivity(), holder.userName, user.getLevelImage());
        // The "more" control is hidden in every answer row.
        holder.userMore.setVisibility(View.GONE);
        // An effectively final copy is needed for the click lambda, since user may have been
        // reassigned above.
        User finalUser = user;
        ImageLoader2.getInstance().load(getActivity(), user.getAvatar(), holder.avatar, -1);

        String title = item.getTitle();
        holder.topicTitle.setText(title);
        holder.topicContent.setText(item.getDescription());

        ArrayList<String> coverList = item.getCover();
        // One cover uses the single wide slot imageThree. Two or more covers fill imageOne and
        // imageTwo with the first two. With three covers, for example, only covers 0 and 1 are
        // shown. Each branch sets all three visibilities so a recycled row never keeps stale
        // images.
        if (null != coverList && !coverList.isEmpty()) {
            int size = coverList.size();
            if (size < 2) {
                holder.imageOne.setVisibility(View.GONE);
                holder.imageTwo.setVisibility(View.GONE);
                holder.imageThree.setVisibility(View.VISIBLE);
                imageLoader.loadImage(getActivity(), coverList.get(0), holder.imageThree, R.drawable.base_def_img_rect_horizontal);
            } else {
                holder.imageOne.setVisibility(View.VISIBLE);
                holder.imageTwo.setVisibility(View.VISIBLE);
                holder.imageThree.setVisibility(View.GONE);
                imageLoader.loadImage(getActivity(), coverList.get(0), holder.imageOne, R.drawable.base_def_img_service_1_2);
                imageLoader.loadImage(getActivity(), coverList.get(1), holder.imageTwo, R.drawable.base_def_img_service_1_2);
            }
            // The description gets two lines when covers are shown and three when there are none.
            holder.topicContent.setMaxLines(2);
        } else {
            holder.imageOne.setVisibility(View.GONE);
            holder.imageTwo.setVisibility(View.GONE);
            holder.imageThree.setVisibility(View.GONE);
            holder.topicContent.setMaxLines(3);
        }

        String dataFormat = "yyyy年MM月dd日";
        // createTime is in seconds
        String date = TimeFormatUtils.formatDate(dataFormat, item.getCreateTime() * 1000L);
        holder.topicDate.setText(date);
        holder.commentCount.setText(String.valueOf(item.getCommentCount()));
        holder.praiseCount.setText(String.valueOf(item.getLikeCount()));
        // The listener is replaced on each bind so it captures this item rather than the one the
        // row showed before.
        holder.itemView.setOnClickListener(v -> onItemClick(holder, finalUser, item, v));
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * Looks up every child view by id once at creation, so binding only writes to fields.
     */
    public static class ViewHolder extends RViewHolder {

        private ImageView avatar;
        private TextView userMore;
        private TextView userName;

        private TextView topicTitle;
        private TextView topicContent;
        private ImageView imageOne;
        private ImageView imageTwo;
        public ImageView imageThree;
        private TextView topicDate;

        private TextView commentCount;
        private TextView praiseCount;

        public ViewHolder(View itemView) {
            super(itemView.getContext(), itemView);
            avatar = getView2(R.id.user_avatar);
            userMore = getView2(R.id.user_more);
            userName = getView2(R.id.user_name);
            topicTitle = getView2(R.id.topic_title);
            topicContent = getView2(R.id.topic_content);
            imageOne = getView2(R.id.re_topic_image_one);
            imageTwo = getView2(R.id.re_topic_image_two);
            imageThree = getView2(R.id.re_topic_image_three);
            topicDate = getView2(R.id.topic_date);
            commentCount = getView2(R.id.topic_comment_count);
            praiseCount = getView2(R.id.topic_praise_count);
        }
    }
}
