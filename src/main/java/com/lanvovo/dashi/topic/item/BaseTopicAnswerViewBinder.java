/*
 * Binds a TopicAllItemModel to a list row inflated from topic_answer_item, filling in the author
 * line, avatar, title, description, cover images and the reply and like counts. onCreateViewHolder
 * inflates the row, and the ViewHolder looks up its child views once when it is built.
 * onBindViewHolder then writes one item's data into those views each time the row is bound or
 * reused. Every image goes through the shared ImageLoader2 instance with the Activity given to the
 * constructor. The class is abstract, so it is used only through subclasses.
 */
package com.lanvovo.dashi.topic.item;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.service.login.User;
import com.lanvovo.dashi.service.topic.model.TopicAllItemModel;
import com.lanvovo.dashi.topic.R;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.utils.SpanStringBuilder;

import java.util.ArrayList;

import mmc.image.ImageLoader2;

public abstract class BaseTopicAnswerViewBinder extends BaseViewBinder2<TopicAllItemModel, BaseTopicAnswerViewBinder.ViewHolder> {

    /**
     * Kept for the binder's lifetime and passed to the image loader on every bind.
     */
    private Activity activity;

    private ImageLoader2 imageLoader2 = ImageLoader2.getInstance();

    public BaseTopicAnswerViewBinder(Activity activity) {
        this.activity = activity;
    }

    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The parent is passed only so the root gets the right layout params; attachToRoot is
        // false and the row is not added to the parent here.
        View view = inflater.inflate(R.layout.topic_answer_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull TopicAllItemModel item) {
        Context context = holder.itemView.getContext();
        // The user must not be null, because its nickname and avatar are read below without a
        // check.
        User user = item.getUser();

        //名字
        SpanStringBuilder spanBuilder = new SpanStringBuilder();
        // Builds "nickname   label": the nickname is bold in the normal text color, followed by
        // three spaces and the publish label string.
        int mainTextColor = context.getResources().getColor(R.color.base_txt_color_normal);
        spanBuilder.appendSpans(user.getNickname(), new ForegroundColorSpan(mainTextColor), new StyleSpan(Typeface.BOLD));
        spanBuilder.append("   ").append(context.getText(R.string.topic_topic_who_publish));
        holder.nameText.setText(spanBuilder);

        //头像
        imageLoader2.loadAvatarImage(getActivity(), user.getAvatar(), holder.avatarImage, -1);

        //标题
        String title = item.getTitle();
        holder.topicTitleText.setText(title);

        //内容
        holder.topicContentText.setText(item.getDescription());

        ArrayList<String> images = item.getCover();
        // Rows are recycled, so every branch sets all three image visibilities and the
        // description's max lines; otherwise a reused row could keep images from an earlier item.
        // With no cover list or an empty one, all images are hidden and the description gets three
        // lines.
        if (images == null || images.isEmpty()) {
            holder.topicImageOne.setVisibility(View.GONE);
            holder.topicImageTwo.setVisibility(View.GONE);
            holder.topicImageThree.setVisibility(View.GONE);
            holder.topicContentText.setMaxLines(3);
        } else {
            //处理图片逻辑。两张图的时候，下面就显示两张图。默认情况。一张图。Three显示。
            if (images.size() < 2) {
                // A single image is shown alone in the third view, and the first two views are
                // hidden.
                holder.topicImageOne.setVisibility(View.GONE);
                holder.topicImageTwo.setVisibility(View.GONE);
                holder.topicImageThree.setVisibility(View.VISIBLE);
                imageLoader2.loadImage(getActivity(), images.get(0), holder.topicImageThree, -1);
            } else {
                // With two or more images, only the first two are shown, in views one and two. For
                // example, a cover list of five shows entries 0 and 1 and skips the other three.
                holder.topicImageOne.setVisibility(View.VISIBLE);
                holder.topicImageTwo.setVisibility(View.VISIBLE);
                holder.topicImageThree.setVisibility(View.GONE);
                imageLoader2.loadImage(getActivity(), images.get(0), holder.topicImageOne, -1);
                imageLoader2.loadImage(getActivity(), images.get(1), holder.topicImageTwo, -1);
            }
            // When any image is shown, the description is cut to two lines to make room for it.
            holder.topicContentText.setMaxLines(2);
        }

        //回复数
        holder.topicReplyText.setText(String.valueOf(item.getCommentCount()));

        //喜欢
        holder.topicLikeText.setText(String.valueOf(item.getLikeCount()));

    }

    /**
     * Holds references to the row's child views, found by id once so that binding does no lookups.
     * This binder writes only some of them.
     */
    public static class ViewHolder extends RViewHolder {

        public ImageView avatarImage;

        public TextView followText;

        public TextView nameText;

        public LinearLayout userInfoContainer;

        public TextView nicknameText;

        public TextView userTitleText;

        public TextView topicTitleText;

        public ImageView topicImageOne;

        public ImageView topicImageTwo;

        public ImageView topicImageThree;

        public TextView topicContentText;

        public TextView topicReplyText;

        public TextView topicLikeText;

        public TextView topicDateText;

        public TextView chatView;

        public ViewHolder(View itemView) {
            // The item view's own context goes to the base holder, which getView2 then uses to
            // resolve the child ids.
            super(itemView.getContext(), itemView);

            avatarImage = (ImageView) getView2(R.id.re_user_avatar);
            followText = (TextView) getView2(R.id.re_user_follow);

            nameText = (TextView) getView2(R.id.re_user_name);

            userInfoContainer = (LinearLayout) getView2(R.id.re_user_info_container);
            nicknameText = (TextView) getView2(R.id.user_nickname);
            userTitleText = (TextView) getView2(R.id.user_title);
            topicTitleText = (TextView) getView2(R.id.re_topic_title);
            topicImageOne = (ImageView) getView2(R.id.re_topic_image_one);
            topicImageTwo = (ImageView) getView2(R.id.re_topic_image_two);
            topicImageThree = (ImageView) getView2(R.id.re_topic_image_three);
            topicContentText = (TextView) getView2(R.id.re_topic_content);
            topicReplyText = (TextView) getView2(R.id.re_topic_reply);
            topicLikeText = (TextView) getView2(R.id.re_topic_like);
            topicDateText = (TextView) getView2(R.id.re_topic_date);
            chatView = (TextView) getView2(R.id.re_topic_chat);
        }
    }

    /**
     * Used for image loading in onBindViewHolder, and it is public so other code can reach the
     * same Activity.
     */
    public Activity getActivity() {
        return activity;
    }
}
