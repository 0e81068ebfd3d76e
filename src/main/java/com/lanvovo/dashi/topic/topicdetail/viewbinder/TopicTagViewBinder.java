/*
 * Shows a topic's tags as a row of text chips inside a TagFlowLayout. Each bind wraps the model's
 * tag list in a new TopicTagAdapter and sets it on the holder's layout. The adapter then inflates
 * one TextView per tag and adds a left margin to every tag but the first, so tags are spaced apart
 * with no gap before the first. The inner adapter keeps one lazily created inflater for its
 * lifetime.
 */
package com.lanvovo.dashi.topic.topicdetail.viewbinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.topic.R;
import com.lanvovo.dashi.topic.topicdetail.model.TopicTagModel;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.view.flow.FlowLayout;
import com.talvavan.lingjidashi.base.lib.view.flow.TagFlowLayout;

import java.util.List;

import oms.mmc.util.DisplayUtil;

public class TopicTagViewBinder extends BaseViewBinder2<TopicTagModel, TopicTagViewBinder.TagViewHolder> {

    @Override
    @NonNull
    protected TagViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.topic_answer_list_topic_tag_item, viewGroup, false);
        return new TagViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull TagViewHolder viewHolder, @NonNull TopicTagModel topicTagModel) {
        // A new adapter is made on every bind, so a recycled holder always shows the current
        // model's tags.
        TopicTagAdapter adapter = new TopicTagAdapter(topicTagModel.getTags());
        viewHolder.tagLayout.setAdapter(adapter);
    }
    
    /**
     * Inner class with String tags; one adapter serves one bound model.
     */
    class TopicTagAdapter extends com.talvavan.lingjidashi.base.lib.view.flow.TagAdapter<String> {
        
        private LayoutInflater inflater;
    
        public TopicTagAdapter(List<String> mTagDatas) {
            super(mTagDatas);
        }
    
        @Override
        public View getView(FlowLayout parent, int position, String s) {
            // The inflater is built from the parent's context on the first getView call and reused
            // for the later tags of this adapter.
            if (inflater == null) {
                inflater = LayoutInflater.from(parent.getContext());
            }
            TextView tagView = (TextView) inflater.inflate(R.layout.topic_answer_list_detail_tag_item, parent, false);
            // The cast requires the inflated view's params to be MarginLayoutParams; passing
            // parent to inflate lets the flow layout supply them.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tagView.getLayoutParams();
            // The first tag keeps the layout's own left margin. With three tags, positions 1 and 2
            // have leftMargin overwritten with the value of DisplayUtil.dipToPx(context, 10f).
            if (position != 0) {
                int itemMargin = DisplayUtil.dipToPx(parent.getContext(), 10f);
                layoutParams.leftMargin = itemMargin;
                tagView.setLayoutParams(layoutParams);
            }
            
            tagView.setText(s);
            
            return tagView;
        }
    }

    static class TagViewHolder extends RViewHolder {

        private TagFlowLayout tagLayout;

        TagViewHolder(View itemView) {
            super(itemView.getContext(), itemView);
            tagLayout = (TagFlowLayout) getView(R.id.tag_layout);
        }
    }
}
