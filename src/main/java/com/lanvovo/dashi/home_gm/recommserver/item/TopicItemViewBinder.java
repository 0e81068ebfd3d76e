/*
 * Binds TopicAllItemModel entries as topic cards in a multi-type list, showing the author, title,
 * description, up to two cover images, comment and like counts, and a follow button. The
 * constructor fetches the user-center and topic services from RouterHelper by path. Each bind then
 * wires click handlers that log a HomeEventTracker event and then open the author's page, hand the
 * author id to the OnTopicSelectedListener, or open the topic's answer detail. Every bind sets the
 * visibility of all three images and of the follow view, so recycled rows don't keep an older
 * item's layout.
 */
package com.lanvovo.dashi.home_gm.recommserver.item;

import android.app.Activity;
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

import com.lanvovo.dashi.home.HomeEventTracker;
import com.lanvovo.dashi.home_gm.R;
import com.lanvovo.dashi.service.login.User;
import com.lanvovo.dashi.service.topic.TopicService;
import com.lanvovo.dashi.service.topic.model.TopicAllItemModel;
import com.lanvovo.dashi.service.ucenter.UCenterService;
import com.talvavan.lingjidashi.base.lib.ViewCallbacks;
import com.talvavan.lingjidashi.base.lib.list.MultiTypeLingAdapter;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.router.RouterHelper;
import com.talvavan.lingjidashi.base.lib.utils.SpanStringBuilder;

import java.util.ArrayList;

import mmc.image.ImageLoader;

/**
 * 话题条目
 */
public class TopicItemViewBinder extends MultiTypeLingAdapter<TopicAllItemModel, TopicItemViewBinder.ViewHolder> {

    /**
     * The router may return null for either service, so the click handlers check these fields and
     * do nothing when a service is missing.
     */
    private UCenterService uCenterService;
    private TopicService topicService;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Receives the author's user id when the follow text is clicked; when it is null, follow
     * clicks do nothing.
     */
    private OnTopicSelectedListener listener;
    private Activity activity;


    /**
     * The services are looked up once here and shared by every row this binder binds.
     */
    public TopicItemViewBinder(final Activity activity, OnTopicSelectedListener listener) {
        this.activity = activity;
        this.listener = listener;
        uCenterService = (UCenterService) RouterHelper.getService("/ucenters/main");
        topicService = (TopicService) RouterHelper.getService("/topics/main");
    }

    public Activity getActivity() {
        return activity;
    }

    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,@NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.home_recomm_topic_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull final TopicAllItemModel item) {
        final User user = item.getUser();
        SpanStringBuilder stringBuilder = new SpanStringBuilder();
        int nameColor = holder.getColor(R.color.base_txt_color_normal);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(nameColor);
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        // The nickname is added with a bold, base_txt_color_normal span pair, followed by three
        // spaces and the home_topic_publish_view text, and the whole builder becomes the userName
        // text.
        stringBuilder.appendWithSpans(user.getNickname(), new Object[]{foregroundColorSpan, styleSpan});
        stringBuilder.append("   ");
        stringBuilder.append(holder.getString(R.string.home_topic_publish_view));
        holder.userName.setText(stringBuilder);
        imageLoader.loadAvatarImage(getActivity(), user.getAvatar(), holder.avatar, -1);
        final String topicTitle = item.getTitle();
        holder.topicTitle.setText(topicTitle);
        String desc = item.getDescription();
        holder.topicContent.setText(desc);
        ArrayList<String> cover = item.getCover();
        // A null or empty cover list hides all three images and lets the description use three
        // lines; any cover cuts it to two.
        if (cover != null && !cover.isEmpty()) {
            // One cover uses topicImageThree alone. Two or more covers fill topicImageOne and
            // topicImageTwo with the first two entries, so three covers show only cover[0] and
            // cover[1].
            if (cover.size() < 2) {
                holder.topicImageOne.setVisibility(View.GONE);
                holder.topicImageTwo.setVisibility(View.GONE);
                holder.topicImageThree.setVisibility(View.VISIBLE);
                imageLoader.loadImage(getActivity(), cover.get(0), holder.topicImageThree, -1);
            } else {
                holder.topicImageOne.setVisibility(View.VISIBLE);
                holder.topicImageTwo.setVisibility(View.VISIBLE);
                holder.topicImageThree.setVisibility(View.GONE);
                imageLoader.loadImage(getActivity(), cover.get(0), holder.topicImageOne, -1);
                imageLoader.loadImage(getActivity(), cover.get(1), holder.topicImageTwo, -1);
            }
            holder.topicContent.setMaxLines(2);
        } else {
            holder.topicImageOne.setVisibility(View.GONE);
            holder.topicImageTwo.setVisibility(View.GONE);
            holder.topicImageThree.setVisibility(View.GONE);
            holder.topicContent.setMaxLines(3);
        }
        // Fills the home_topic_comment_like format with the comment count first and the like count
        // second, so the string's placeholders must follow that order.
        String commentText = holder.getFormatString(R.string.home_topic_comment_like, item.getCommentCount(), item.getLikeCount());
        holder.topicReply.setText(commentText);
        // The avatar and the name share one behavior: track the click with the author's id, then
        // open that user's center page.
        holder.avatar.setOnClickListener(new ViewCallbacks.OnClickCallback() {
            @Override
            public void onViewClick(View v) {
                if (uCenterService != null) {
                    HomeEventTracker.trackRecommendPhotoClick(holder.getContext(), user.getId());
                    uCenterService.goUCenter(user.getId());
                }
            }
        });
        holder.userName.setOnClickListener(new ViewCallbacks.OnClickCallback() {
            @Override
            public void onViewClick(View v) {
                if (uCenterService != null) {
                    HomeEventTracker.trackRecommendPhotoClick(holder.getContext(), user.getId());
                    uCenterService.goUCenter(user.getId());
                }
            }
        });
        // An author who is already followed gets the follow view hidden and its text cleared;
        // anyone else sees the home_topic_follow text.
        if (user.isFollow()) {
            holder.followView.setVisibility(View.GONE);
            holder.followView.setText("");
        } else {
            holder.followView.setVisibility(View.VISIBLE);
            String string = holder.getString(R.string.home_topic_follow);
            holder.followView.setText(string);
        }
        // The listener is attached even when the view is GONE; a GONE view receives no touches, so
        // it fires only for authors who are not followed.
        holder.followView.setOnClickListener(new ViewCallbacks.OnClickCallback() {
            @Override
            public void onViewClick(View v) {
                if (listener != null) {
                    HomeEventTracker.trackRecommendFocusClick(holder.getContext(), user.getId());
                    listener.onTopicSelected(user.getId());
                }
            }
        });
        // A click on the row itself tracks the topic id and opens that topic's answer detail.
        holder.itemView.setOnClickListener(new ViewCallbacks.OnClickCallback() {
            @Override
            public void onViewClick(View v) {

                if (topicService != null) {
                    HomeEventTracker.trackRecommendTopicClick(holder.getContext(), item.getId());
                    topicService.routerTopicAnswerDetail(item.getId());
                }
            }
        });
    }

    /**
     * The field initializers resolve every child view once, right after the super constructor has
     * stored the item view.
     */
    public static class ViewHolder extends RViewHolder {
        public ImageView avatar = getView(R.id.user_avatar);
        public TextView followView = getView(R.id.user_follow);
        public TextView userName = getView(R.id.re_user_name);
        public LinearLayout userInfoContainer = getView(R.id.user_info_container);

        public TextView nickname = getView(R.id.user_nickname);

        public TextView userTitle = getView(R.id.user_title);

        public TextView topicTitle = getView(R.id.topic_title);

        public ImageView topicImageOne = getView(R.id.topic_image_one);
        public ImageView topicImageTwo = getView(R.id.topic_image_two);
        public ImageView topicImageThree = getView(R.id.topic_image_three);

        public TextView topicContent = getView(R.id.topic_content);
        public TextView topicReply = getView(R.id.topic_reply);
        public TextView topicDate = getView(R.id.topic_date);

        /**
         * Passes the item view's own context to RViewHolder together with the view.
         */
        public ViewHolder(final View itemView) {
            super(itemView.getContext(), itemView);
        }
    }

    /**
     * Callback for the follow action; the argument is the topic author's user id, not a topic id.
     */
    public interface OnTopicSelectedListener {
        void onTopicSelected(String userId);
    }
}
