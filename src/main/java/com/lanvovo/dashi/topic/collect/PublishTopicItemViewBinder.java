/*
 * Binds publish-topic rows in the collect list the same way as the topic list's item binder,
 * except that the join view is hidden.
 */
package com.lanvovo.dashi.topic.collect;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.service.topic.model.TopicAllItemModel;
import com.lanvovo.dashi.topic.topiclist.SortTypeEnum;
import com.lanvovo.dashi.topic.topiclist.TopicListItemViewBinder;

public class PublishTopicItemViewBinder extends TopicListItemViewBinder {


    public PublishTopicItemViewBinder(Activity activity, SortTypeEnum sort, OnItemClickListener itemClickListener) {
        super(activity, sort, itemClickListener);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull TopicAllItemModel item) {
        // The base binding runs first so that the GONE set after it is not overwritten.
        super.onBindViewHolder(holder, item);
        holder.joinView.setVisibility(View.GONE);
    }
}
