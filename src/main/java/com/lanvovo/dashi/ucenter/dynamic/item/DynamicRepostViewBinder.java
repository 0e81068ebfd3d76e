package com.lanvovo.dashi.ucenter.dynamic.item;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.service.topic.model.TopicAllItemModel;

/**
 * A repost (func_type dynamic_repost): the post row, with the reposted dynamic (its title) quoted
 * under the user's text.
 */
public class DynamicRepostViewBinder extends DynamicPostViewBinder {

    public DynamicRepostViewBinder(int layoutId, Activity activity, DynamicItemClickHandler clickHandler,
                                   boolean showAuthor, boolean showRepost) {
        super(layoutId, activity, clickHandler, showAuthor, showRepost);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull TopicAllItemModel item) {
        super.onBindViewHolder(holder, item);
        holder.contentView.setText(item.getContent());
        holder.quoteView.setVisibility(View.VISIBLE);
        holder.quoteView.setText(item.getTitle());
    }
}
