/*
 * Renders one TopicAllItemModel row of the topic list: the title, the first cover image, and an
 * info line whose format depends on the sort type given at construction. Taps on the join label
 * and on the whole row both go through LoginClickListener to the OnItemClickListener. Each tap
 * passes the holder's position, read at click time, and the bound item. ViewHolder looks up its
 * four child views once per inflated row.
 */
package com.lanvovo.dashi.topic.topiclist;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.service.topic.model.TopicAllItemModel;
import com.lanvovo.dashi.topic.R;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.LoginClickListener;
import com.talvavan.lingjidashi.base.lib.utils.TimeFormatUtils;
import mmc.image.ImageLoader2;

import java.util.ArrayList;

/**
 * desc :  话题的item view binder
 */
public class TopicListItemViewBinder extends BaseViewBinder2<TopicAllItemModel, TopicListItemViewBinder.ViewHolder> {

    private Activity activity;
    private SortTypeEnum sortType;
    private ImageLoader2 imageLoader;

    /**
     * item点击事件
     */
    private OnItemClickListener listener;

    public TopicListItemViewBinder(Activity activity, SortTypeEnum sortType, OnItemClickListener listener) {
        this.activity = activity;
        this.sortType = sortType;
        // Fetched once per binder through getInstance and used to load covers with a placeholder
        // drawable.
        this.imageLoader = ImageLoader2.getInstance();
        this.listener = listener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.topic_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final TopicAllItemModel item) {
        final Context context = holder.itemView.getContext();
        String title = item.getTitle();
        holder.titleView.setText(title);

        ArrayList<String> covers = item.getCover();
        // Visibility is set in both branches so a recycled row never keeps the previous item's
        // cover; only the first URL is shown.
        if (covers != null && !covers.isEmpty()) {
            holder.coverView.setVisibility(View.VISIBLE);
            imageLoader.load(getActivity(), covers.get(0), holder.coverView, R.drawable.base_def_img_rect_horizontal);
        } else {
            holder.coverView.setVisibility(View.GONE);
        }

        String hot;
        // Hot rows show follow and answer counts only; new rows also show how long ago the topic
        // was created, formatted by TimeFormatUtils.
        if (sortType == SortTypeEnum.HOT) {
            hot = context.getString(R.string.topic_topic_follow_answer, item.getFollowCount(), item.getAnswerCount());
        } else {
            hot = context.getString(R.string.topic_topic_follow_answer2, item.getFollowCount(), item.getAnswerCount(), TimeFormatUtils.formatTimeAgo(item.getCreateTime()));
        }
        holder.infoView.setText(hot);

        // Listeners are replaced on every bind; the position is read inside the click, so it
        // reflects moves since binding, such as a row pushed down by a prepend.
        holder.joinView.setOnClickListener(new LoginClickListener() {
            @Override
            public void onLoginClick(View view) {
                if (listener != null) {
                    listener.onItemClick(TopicListItemViewBinder.this.getPosition(holder), item);
                }
            }
        });

        // Reports the same click as the join label, so either tap reaches the listener with the
        // same arguments.
        holder.itemView.setOnClickListener(new LoginClickListener() {
            @Override
            public void onLoginClick(View view) {
                if (listener != null) {
                    listener.onItemClick(TopicListItemViewBinder.this.getPosition(holder), item);
                }
            }
        });

    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * Holds the cover, title, join and info views of one row, found by id in bindViews.
     */
    public static class ViewHolder extends RViewHolder {
        public ImageView coverView;
        public TextView titleView;
        public TextView joinView;
        public TextView infoView;

        ViewHolder(View itemView) {
            super(itemView.getContext(), itemView);
            bindViews(itemView);

        }

        private void bindViews(View itemView) {
            this.coverView = itemView.findViewById(R.id.topic_img);
            this.titleView = itemView.findViewById(R.id.topic_text);
            this.joinView = itemView.findViewById(R.id.topic_join);
            this.infoView = itemView.findViewById(R.id.topic_info);
        }
    }

    /**
     * 定义接口，传递事件给调用方
     */
    public interface OnItemClickListener {
        /**
         * 点击事件
         *
         * @param position position
         * @param model    参数 数据模型
         */
        public void onItemClick(int position, TopicAllItemModel model);
    }

}
