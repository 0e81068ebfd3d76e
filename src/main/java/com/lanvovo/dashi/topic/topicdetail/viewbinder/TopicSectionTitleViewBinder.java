/*
 * Binds a section header in the answer detail list by putting the model's title into a single
 * TextView. It has no click handling or state, so the same binder serves every section.
 */
package com.lanvovo.dashi.topic.topicdetail.viewbinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.topic.R;
import com.lanvovo.dashi.topic.topicdetail.model.TopicSectionTitleModel;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

/**
 * 答案详情 - 分区标题（推荐老师 / 推荐服务 / 推荐商品）
 */
public class TopicSectionTitleViewBinder
        extends BaseViewBinder2<TopicSectionTitleModel, TopicSectionTitleViewBinder.ViewHolder> {
    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.topic_answer_detail_section_title_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull TopicSectionTitleModel item) {
        // Only the title text changes per item; the layout is the same for every section.
        holder.titleView.setText(item.getTitle());
    }

    /**
     * Caches the title view so binding does no lookup.
     */
    static class ViewHolder extends RViewHolder {
        private final TextView titleView;

        ViewHolder(View itemView) {
            super(itemView.getContext(), itemView);
            titleView = (TextView) getView(R.id.topic_section_title);
        }
    }
}
