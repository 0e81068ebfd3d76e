/*
 * Binds a user's topic answer to a list card that shows the author, a prefixed title, the
 * description, up to two cover images, the date and comment and like counts. onCreateViewHolder
 * inflates the card layout, and the ViewHolder looks up its child views once. onBindViewHolder
 * fills them from a TopicAllItemModel. Because holders are reused, every branch sets each view's
 * visibility and line limit explicitly. A click on the card logs a tracking event and then opens
 * the answer's detail page through the topic service that the constructor fetched.
 */
package com.lanvovo.dashi.ucenter.item;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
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
import com.lanvovo.dashi.ucenter.UcenterTrackHelper;
import com.talvavan.lingjidashi.base.lib.list.MultiTypeLingAdapter;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.router.RouterHelper;
import com.talvavan.lingjidashi.base.lib.utils.TimeFormatUtils;
import com.talvavan.lingjidashi.base.lib.utils.SpanStringBuilder;
import mmc.image.ImageLoader;

import java.util.ArrayList;

public class UserTopicAnswerViewBinder extends MultiTypeLingAdapter<TopicAllItemModel, UserTopicAnswerViewBinder.ViewHolder> {
    private Activity activity;
    private TopicService topicService;
    private ImageLoader imageLoader = ImageLoader.getInstance();

    public UserTopicAnswerViewBinder(Activity activity) {
        this.activity = activity;
        // The service is looked up by route path and may come back null. In that case the click
        // handler skips both tracking and navigation, so the card does nothing when tapped.
        topicService = (TopicService) RouterHelper.getService("/topics/main");
    }

    public Activity getActivity() {
        return activity;
    }

    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.ucenter_user_topic_answer_item, viewGroup, false);

        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull TopicAllItemModel model) {
        Context context = holder.itemView.getContext();
        User user = model.getUser();
        // A missing user is replaced with an empty User. This lets the nickname and avatar reads
        // below, and the id read in the click handler, run without a null check.
        if (user == null) {
            user = new User();
        }

        SpanStringBuilder spanBuilder = new SpanStringBuilder();
        int color = context.getResources().getColor(R.color.base_txt_color_normal);
        String nickname = user.getNickname();
        // A null or empty nickname falls back to the anonymous label. The name gets bold and the
        // normal text color, and only the name is styled: the three spaces and the "published an
        // answer" text appended after it are plain.
        spanBuilder.appendSpans(TextUtils.isEmpty(nickname) ? context.getString(R.string.ucenter_user_anonymous) : nickname, new Object[]{new ForegroundColorSpan(color), new StyleSpan(Typeface.BOLD)});
        spanBuilder.append("   ");
        spanBuilder.append(context.getText(R.string.ucenter_user_publish_answer));

        holder.nameText.setText(spanBuilder);
        // This card never shows the "more" view, so it is hidden on every bind.
        holder.moreText.setVisibility(View.GONE);
        ImageLoader.getInstance().displayAvatar(getActivity(), user.getAvatar(), holder.avatarImage, -1);

        StringBuilder titleBuilder = new StringBuilder(context.getString(R.string.ucenter_user_answer_tip));
        // The tip string is put in front of the title. A null title would appear as the text
        // "null" after the tip.
        String title = titleBuilder.toString() + model.getTitle();
        holder.titleText.setText(title);
        holder.contentText.setText(model.getDescription());

        ArrayList<String> images = model.getCover();
        // A null or empty cover list falls to the else branch, which hides all image views.
        if (images != null && !images.isEmpty()) {
            // A size below 2 here means exactly one cover. It is shown alone in the third image
            // view.
            if (images.size() < 2) {
                holder.imageOne.setVisibility(View.GONE);
                holder.imageTwo.setVisibility(View.GONE);
                holder.imageThree.setVisibility(View.VISIBLE);
                imageLoader.display(getActivity(), images.get(0), holder.imageThree, -1);
            } else {
                holder.imageOne.setVisibility(View.VISIBLE);
                holder.imageTwo.setVisibility(View.VISIBLE);
                holder.imageThree.setVisibility(View.GONE);
                imageLoader.display(getActivity(), images.get(0), holder.imageOne, -1);
                imageLoader.display(getActivity(), images.get(1), holder.imageTwo, -1);
            }
            // The description is cut to 2 lines when images are present and allowed 3 when they
            // are not, so cards with and without images stay similar in height.
            holder.contentText.setMaxLines(2);
        } else {
            holder.imageOne.setVisibility(View.GONE);
            holder.imageTwo.setVisibility(View.GONE);
            holder.imageThree.setVisibility(View.GONE);
            holder.contentText.setMaxLines(3);
        }

        // The creation time is in seconds and the formatter takes milliseconds. For example, 1500
        // becomes 1500000.
        String date = TimeFormatUtils.format("yyyy年MM月dd日", model.getCreateTime() * 1000L);
        holder.dateText.setText(date);

        // The format arguments go in a fixed order: the comment count fills the first placeholder
        // and the like count the second.
        String countText = context.getString(R.string.ucenter_user_topic_answer_comment_like,
                model.getCommentCount(), model.getLikeCount());
        holder.viewCountText.setText(countText);
        // user may be reassigned above, so it is not effectively final. An effectively final copy
        // is needed for the lambda to capture it.
        User finalUser = user;
        holder.itemView.setOnClickListener(view -> {
            if (topicService != null) {
                com.lanvovo.dashi.ucenter.UcenterTrackEvents.trackTeacherDynamicTopicCardClick(holder.getContext(), finalUser.getId(), model.getTopicId(), model.getId());
                // Navigation uses the answer's own id. The tracking call just before it also
                // receives the topic id.
                topicService.routerTopicAnswerDetail(model.getId());
            }
        });
    }

    /**
     * Looks up every child view once when the holder is created, so each later bind only sets
     * content.
     */
    public static class ViewHolder extends RViewHolder {
        private ImageView avatarImage;
        private TextView moreText;
        private TextView nameText;
        private TextView titleText;
        private TextView contentText;
        private ImageView imageOne;
        private ImageView imageTwo;
        public ImageView imageThree;
        private TextView dateText;
        private TextView viewCountText;

        public ViewHolder(View itemView) {
            super(itemView.getContext(), itemView);

            avatarImage = getView(R.id.user_avatar);
            moreText = getView(R.id.user_more);
            nameText = getView(R.id.user_name);
            titleText = getView(R.id.topic_title);
            contentText = getView(R.id.topic_content);
            imageOne = getView(R.id.re_topic_image_one);
            imageTwo = getView(R.id.re_topic_image_two);
            imageThree = getView(R.id.re_topic_image_three);
            dateText = getView(R.id.topic_date);
            viewCountText = getView(R.id.topic_view_count);
        }
    }
}
