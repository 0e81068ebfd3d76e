/*
 * Shows a plain section title row in the topic detail list. onCreateViewHolder inflates the title
 * layout and keeps a reference to its text view, and onBindViewHolder copies the model's title
 * into it. There are no listeners or shared state.
 */
package com.lanvovo.dashi.topic.topicdetail.viewbinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.topic.R;
import com.lanvovo.dashi.topic.topicdetail.model.TopicRecommendTitleModel;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

public class TopicRecommendTitleViewBinder extends BaseViewBinder2<TopicRecommendTitleModel, TopicRecommendTitleViewBinder.TitleViewHolder> {

   
    @Override
    @NonNull
    protected TitleViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.topic_answer_list_topic_recommend_title_item, viewGroup, false);
        return new TitleViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull TitleViewHolder viewHolder, @NonNull TopicRecommendTitleModel topicRecommendTitleModel) {
        // The title from the model is written on every bind, so a recycled holder never keeps an
        // older title.
        viewHolder.titleText.setText(topicRecommendTitleModel.getTitle());
    }
    
    static class TitleViewHolder extends RViewHolder {
        
        /**
         * Looked up once in the holder constructor, so binding does not search the view tree
         * again.
         */
        private TextView titleText;

        TitleViewHolder(View itemView) {
            super(itemView.getContext(), itemView);
            titleText = (TextView) getView(R.id.topic_title);
        }
    }
}
