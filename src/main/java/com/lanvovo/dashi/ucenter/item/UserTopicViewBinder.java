/*
 * Binds a topic a user published to a list card with the author, the title, an optional cover and
 * the date. onCreateViewHolder inflates the layout, and the ViewHolder caches its child views.
 * onBindViewHolder fills them from a TopicAllItemModel and sets a click listener. That listener
 * tracks the click and opens the topic's detail page through a router-provided topic service.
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

public class UserTopicViewBinder extends MultiTypeLingAdapter<TopicAllItemModel, UserTopicViewBinder.ViewHolder> {
    private Activity activity;
    private TopicService topicService;
    private ImageLoader imageLoader = ImageLoader.getInstance();

    public UserTopicViewBinder(Activity activity) {
        this.activity = activity;
        // The service is resolved by route path. If the lookup yields null, the card's click
        // handler does nothing.
        topicService = (TopicService) RouterHelper.getService("/topics/main");
    }

    public Activity getActivity() {
        return activity;
    }

    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.ucenter_user_topic_item, viewGroup, false);

        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull TopicAllItemModel model) {
        Context context = holder.itemView.getContext();
        User user = model.getUser();
        // An empty User stands in for a missing one, so the nickname, avatar and id reads never
        // act on null.
        if (user == null) {
            user = new User();
        }

        SpanStringBuilder spanBuilder = new SpanStringBuilder();
        int color = context.getResources().getColor(R.color.base_txt_color_normal);
        String nickname = user.getNickname();
        // A null or empty nickname shows the anonymous label. The name is bold in the normal text
        // color, then three spaces and the "published a topic" text follow without styling.
        spanBuilder.appendSpans(TextUtils.isEmpty(nickname) ? context.getString(R.string.ucenter_user_anonymous) : nickname, new Object[]{new ForegroundColorSpan(color), new StyleSpan(Typeface.BOLD)});
        spanBuilder.append("   ");
        spanBuilder.append(context.getText(R.string.ucenter_user_publish_topic));

        holder.nameText.setText(spanBuilder);
        imageLoader.displayAvatar(getActivity(), user.getAvatar(), holder.avatarImage,  -1);
        String title = model.getTitle();

        holder.titleText.setText(title);

        ArrayList<String> covers = model.getCover();
        // Only the first cover is used, however many the list holds. While it loads, the cover
        // view uses a horizontal placeholder drawable.
        if (covers != null && !covers.isEmpty()) {
            holder.coverImage.setVisibility(View.VISIBLE);
            imageLoader.display(getActivity(), covers.get(0), holder.coverImage, R.drawable.base_def_img_rect_horizontal);
        } else {
            // The cover is hidden when there are no covers, so a reused holder does not keep a
            // previous item's image.
            holder.coverImage.setVisibility(View.GONE);
        }

        // The creation time is given in seconds and is multiplied by 1000 to get the milliseconds
        // the formatter expects.
        String date = TimeFormatUtils.format("yyyy年MM月dd日", model.getCreateTime() * 1000L);
        holder.dateText.setText(date);
        // An effectively final copy of the possibly reassigned user, so the click lambda can
        // capture it.
        User finalUser = user;
        holder.itemView.setOnClickListener(view -> {
            if (topicService != null) {
                // A topic card has no answer, so the tracking call gets an empty answer id.
                // Navigation goes by topic id, not by item id.
                com.lanvovo.dashi.ucenter.UcenterTrackEvents.trackTeacherDynamicTopicCardClick(holder.getContext(), finalUser.getId(), model.getTopicId(), "");
                topicService.routerTopicDetail(model.getTopicId());
            }
        });
    }

    /**
     * Holds the card's child views, looked up once in the constructor.
     */
    public static class ViewHolder extends RViewHolder {
        public ImageView avatarImage;
        public TextView moreText;
        public TextView nameText;
        public TextView titleText;
        public ImageView coverImage;
        public TextView dateText;

        public ViewHolder(View itemView) {
            super(itemView.getContext(), itemView);

            avatarImage = getView(R.id.user_avatar);
            moreText = getView(R.id.user_more);
            nameText = getView(R.id.user_name);
            titleText = getView(R.id.topic_title);
            coverImage = getView(R.id.topic_img);
            dateText = getView(R.id.topic_date);
        }
    }
}
