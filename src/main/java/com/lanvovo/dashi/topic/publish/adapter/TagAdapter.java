/*
 * Adapts TopicTagModel items for the flow layout: each tag becomes an inflated TextView showing
 * the tag's name. onSelected and unSelected switch a view between a yellow-stroked accent look and
 * a grey-stroked hint look, keyed only on the view passed in.
 */
package com.lanvovo.dashi.topic.publish.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lanvovo.dashi.topic.R;
import com.lanvovo.dashi.topic.publish.model.TopicTagModel;
import com.talvavan.lingjidashi.base.lib.view.flow.FlowLayout;

import java.util.List;

/**
 * Tags of the choose-tag page: one checkable text per tag; the flow layout keeps the selection.
 */
public class TagAdapter extends com.talvavan.lingjidashi.base.lib.view.flow.TagAdapter<TopicTagModel> {

    public TagAdapter(List<TopicTagModel> tags) {
        super(tags);
    }

    @Override
    public View getView(FlowLayout parent, int position, TopicTagModel tag) {
        // A new view is inflated on each call with attachToRoot false, so it comes back unattached
        // and parent only supplies its layout params.
        TextView view = (TextView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.topic_publish_tag_item, parent, false);
        view.setText(tag.getName());
        return view;
    }

    @Override
    public void onSelected(int position, View view) {
        // The cast assumes the item layout's root is a TextView, as getView already does.
        view.setBackgroundResource(R.drawable.base_stroke_yellow);
        ((TextView) view).setTextColor(view.getResources().getColor(R.color.base_color_accent));
    }

    @Override
    public void unSelected(int position, View view) {
        // Mirrors onSelected with the grey stroke and hint colour, so the two together cover both
        // selection states.
        view.setBackgroundResource(R.drawable.base_stroke_greybb);
        ((TextView) view).setTextColor(view.getResources().getColor(R.color.base_txt_color_hint));
    }
}
