/*
 * Fills one list row with a topic the user published and routes to a detail page when the row is
 * tapped. The constructor gets the image loader and the topic service once, and onCreateViewHolder
 * inflates the row layout. ViewHolder caches the child views, and onBindViewHolder writes a
 * coloured nickname, the avatar, the title, at most one cover, a preformatted date and a view
 * count. The click handler picks its destination from the item's type fields.
 */
package com.lanvovo.dashi.ucenter.tcenter.item;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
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
import com.talvavan.lingjidashi.base.lib.utils.SpanStringBuilder;

import java.util.ArrayList;

import mmc.image.ImageLoader2;

/**
 * 发布的话题
 *
 */
public class UserTopicViewBinder extends BaseViewBinder2<TopicAllItemModel, UserTopicViewBinder.ViewHolder> {

    private Activity activity;
    private ImageLoader2 imageLoader;
    private TopicService topicService;

    /**
     * Does nothing when the service lookup returned null. The tracking event passes an empty
     * string where the answer binder passes the item id.
     */
    private void onItemClick(ViewHolder holder, User finalUser, TopicAllItemModel item, View v) {
        if (topicService != null) {
            UcenterTrackEvents.trackTeacherDynamicTopicCardClick(holder.getContext2(), finalUser.getId(), item.getTopicId(), "");
            // Only items whose global type is "article" and whose func type is "publish_article"
            // open the answer detail by item id. Every other combination, including a null type,
            // opens topic detail by topic id.
            if ("article".equals(item.getGlobalType()) && "publish_article".equals(item.getFuncType())) {
                topicService.routerTopicAnswerDetail(item.getId());
            } else {
                topicService.routerTopicDetail(item.getTopicId());
            }
        }
    }

    public UserTopicViewBinder(Activity activity) {
        imageLoader = ImageLoader2.getInstance();
        this.activity = activity;
        // The result may be null, which is why onItemClick checks it.
        topicService = (TopicService) ServiceRouter.getService("/topics/main");
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {

        View view = inflater.inflate(R.layout.ucenter_user_topic_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull TopicAllItemModel item) {
        Context ctx = holder.itemView.getContext();
        User user = item.getUser();
        // Replacing a missing user with an empty User keeps the nickname and avatar lookups free
        // of null checks.
        if (null == user) {
            user = new User();
        }

        // The nickname is wrapped in a foreground colour span taken from the base_text_color_33
        // resource. An empty nickname becomes the anonymous label first.
        SpanStringBuilder builder = new SpanStringBuilder();
        int nameColor = ctx.getResources().getColor(R.color.base_text_color_33);
        String nickname = user.getNickname();

        if (TextUtils.isEmpty(nickname)) {
            nickname = ctx.getString(R.string.ucenter_user_anonymous);
        }
        builder.appendSpan(nickname, new ForegroundColorSpan(nameColor));
        holder.userName.setText(builder);
        // An effectively final copy of user is needed for the click lambda.
        User finalUser = user;
        imageLoader.load(getActivity(), user.getAvatar(), holder.avatar, -1);

        String title = item.getTitle();
        holder.topicTitle.setText(title);
        ArrayList<String> coverList = item.getCover();
        // Only the first cover is ever shown, and any others are ignored. The image view is hidden
        // when the list is null or empty, so recycled rows drop old covers.
        if (null != coverList && !coverList.isEmpty()) {
            holder.topicImg.setVisibility(View.VISIBLE);
            imageLoader.loadImage(getActivity(), coverList.get(0), holder.topicImg, R.drawable.base_def_img_rect_horizontal);
        } else {
            holder.topicImg.setVisibility(View.GONE);
        }
        // Unlike the answer row, the date text comes already formatted from the model instead of
        // being built from a timestamp.
        holder.topicDate.setText(item.getCreatedAtFormat());
        // The listener is set again on each bind so it refers to the current item.
        holder.itemView.setOnClickListener(v -> onItemClick(holder, finalUser, item, v));
        // The view total is inserted into the ucenter_user_view_count format string.
        holder.viewCount.setText(ctx.getResources().getString(R.string.ucenter_user_view_count, item.getViewTotal()));
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * Finds each child view by id once, when the row is created.
     */
    public static class ViewHolder extends RViewHolder {

        public ImageView avatar;
        public TextView userMore;
        public TextView userName;

        public TextView topicTitle;

        public ImageView topicImg;
        public TextView topicDate;
        private TextView viewCount;

        public ViewHolder(View itemView) {
            super(itemView.getContext(), itemView);
            avatar = getView2(R.id.user_avatar);
            userMore = getView2(R.id.user_more);
            userName = getView2(R.id.user_name);
            topicTitle = getView2(R.id.topic_title);
            topicImg = getView2(R.id.topic_img);
            topicDate = getView2(R.id.topic_date);
            viewCount = getView2(R.id.tv_view_count);
        }
    }
}
