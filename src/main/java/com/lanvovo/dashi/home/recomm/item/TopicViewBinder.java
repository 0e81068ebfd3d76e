/*
 * Binds a HomeRecommModel feed row as a topic, showing author name and avatar, content, like and
 * comment counts, and a corner icon. Author fields come from the nested user when present and
 * otherwise from the row itself. A tap reports the author id and row id to the optional listener,
 * then asks the topic service to open the topic with the row id.
 */
package com.lanvovo.dashi.home.recomm.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.home.R;
import com.lanvovo.dashi.service.home.HomeRecommModel;
import com.lanvovo.dashi.service.login.User;
import com.lanvovo.dashi.service.topic.TopicService;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;

import mmc.image.ImageLoader2;

/**
 * A topic or article row of the recommendation feed. A tap reports it and opens the topic.
 */
public class TopicViewBinder extends BaseViewBinder2<HomeRecommModel, TopicViewBinder.ViewHolder> {

    /**
     * sid is the author's user id and is null when the row has no user.
     */
    public interface OnItemClickListener {
        void onItemClick(String sid, String itemId);
    }

    private final FragmentActivity activity;
    private final OnItemClickListener listener;

    public TopicViewBinder(FragmentActivity activity, OnItemClickListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.home_list_item_topic, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HomeRecommModel item) {
        User user = item.getUser();
        // The row's own nickname, and its avatar below, are the fallback when the row has no user.
        holder.name.setText(user != null ? user.getNickname() : item.getNickname());
        holder.title.setText(item.getContent());
        holder.praiseCount.setText(item.getLike());
        holder.discussCount.setText(item.getComment());
        ImageLoader2.getInstance().load(activity, user != null ? user.getAvatar() : item.getAvatar(), holder.avatar, 0);
        ImageLoader2.getInstance().load(activity, item.getTopIcon(), holder.tag, 0);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // The report is made first, so it happens even when no topic service is found.
                listener.onItemClick(user != null ? user.getId() : null, item.getId());
            }
            TopicService topicService = ServiceRouter.getService("/topics/main");
            if (topicService != null) {
                // The topic is opened by the row id alone.
                topicService.routerTopicDetail(item.getId());
            }
        });
    }

    public static class ViewHolder extends RViewHolder {
        final TextView name;
        final TextView title;
        final TextView praiseCount;
        final TextView discussCount;
        final ImageView avatar;
        final ImageView tag;

        public ViewHolder(View itemView) {
            super(itemView.getContext(), itemView);
            name = getView2(R.id.name);
            title = getView2(R.id.title);
            praiseCount = getView2(R.id.praise_count);
            discussCount = getView2(R.id.discuss_count);
            avatar = getView2(R.id.avatar);
            tag = getView2(R.id.tag);
        }
    }
}
