/*
 * Binds a bare String, the topic title, to the topic_title TextView of an inflated item layout.
 * The holder finds the view once, and each bind only sets the text.
 */
package com.lanvovo.dashi.topic.topicdetail.viewbinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.topic.R;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;

/**
 * 答案列表 - 话题ViewBinder
 */
public class TopicTitleViewBinder
        extends BaseViewBinder2<String, TopicTitleViewBinder.TopicTitleViewHolder> {
    @NonNull
    @Override
    protected TopicTitleViewBinder.TopicTitleViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
                                                                         @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.topic_answer_list_topic_title_item, parent, false);
        // The parent is passed to inflate only for layout params; with attachToRoot false, adding
        // the view is left to the list.
        return new TopicTitleViewBinder.TopicTitleViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull TopicTitleViewBinder.TopicTitleViewHolder holder,
                            @NonNull String topicTitle) {
        holder.titleView.setText(topicTitle);
    }

    /**
     * A static nested class holds no reference to the binder, unlike the inner ViewHolder classes
     * of the other binders.
     */
    static class TopicTitleViewHolder extends RViewHolder {
        private TextView titleView;
        TopicTitleViewHolder(View itemView) {
            super(itemView.getContext(), itemView);
            titleView = (TextView) getView(R.id.topic_title);
        }
    }
}
