/*
 * Binds one HistoryModel to a list row showing its title and content text, and opens the answer
 * detail for the row's target id when the row is clicked. The navigation runs in
 * LoginClickListener's onLoginClick, and the topic service is looked up by router path at click
 * time, not at bind time.
 */
package com.lanvovo.dashi.topic.history;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.service.collect.persistence.HistoryModel;
import com.lanvovo.dashi.service.topic.TopicService;
import com.lanvovo.dashi.topic.R;
import com.talvavan.lingjidashi.base.lib.RouterHelper.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.LoginClickListener;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

/**
 * 浏览历史的一条：话题标题和回答摘要；点击打开该回答。
 */
public class HistoryViewBinder extends BaseViewBinder2<HistoryModel, HistoryViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.topic_history_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HistoryModel item) {
        holder.titleView.setText(item.getTitle());
        holder.contentView.setText(item.getContent());
        // The listener is set again on every bind, so a recycled row navigates to the item it
        // currently shows, not one it showed before.
        holder.itemView.setOnClickListener(new LoginClickListener() {
            @Override
            public void onLoginClick(View v) {
                TopicService topicService = (TopicService) ServiceRouter.getService("/topics/main");
                // A null service is skipped, so the click then does nothing.
                if (topicService != null) {
                    topicService.routerTopicAnswerDetail(item.getTargetId());
                }
            }
        });
    }

    static class ViewHolder extends RViewHolder {
        private final TextView titleView;
        private final TextView contentView;

        ViewHolder(View itemView) {
            super(itemView.getContext(), itemView);
            // Views are looked up once per holder and reused across every later bind.
            titleView = (TextView) getView(R.id.topic_history_item_title);
            contentView = (TextView) getView(R.id.topic_history_item_content);
        }
    }
}
