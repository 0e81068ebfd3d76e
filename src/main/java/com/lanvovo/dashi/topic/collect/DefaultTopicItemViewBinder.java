/*
 * Binds collect-list items of an unrecognized type, showing a single line of text; when the title
 * is empty the description is shown instead.
 */
package com.lanvovo.dashi.topic.collect;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.service.topic.model.TopicAllItemModel;
import com.lanvovo.dashi.topic.R;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

/**
 * 收藏列表里类型不认识的条目：只显示标题（没有标题时显示描述）。
 */
public class DefaultTopicItemViewBinder extends BaseViewBinder2<TopicAllItemModel, DefaultTopicItemViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.topic_collect_default_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull TopicAllItemModel item) {
        // For example, title "" with description "abc" shows "abc"; a non-empty title always wins.
        // When both are empty the description is set as it is.
        holder.titleView.setText(TextUtils.isEmpty(item.getTitle()) ? item.getDescription() : item.getTitle());
    }

    static class ViewHolder extends RViewHolder {

        private final TextView titleView;

        ViewHolder(View itemView) {
            super(itemView.getContext(), itemView);
            // The title view is looked up once when the holder is created.
            titleView = (TextView) getView2(R.id.topic_collect_default_title);
        }
    }
}
