/*
 * Shows a heading row for TopicTitleModel items in a multi-type list. onCreateViewHolder inflates
 * home_recomm_topic_title, the holder resolves the dy_title TextView once when constructed, and
 * each bind copies the model's title into it.
 */
package com.lanvovo.dashi.home_gm.recommserver.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.home_gm.R;
import com.lanvovo.dashi.home_gm.recommserver.model.TopicTitleModel;
import com.talvavan.lingjidashi.base.lib.list.MultiTypeLingAdapter;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

public class TopicTitleViewBinder extends MultiTypeLingAdapter<TopicTitleModel, TopicTitleViewBinder.TopicTitleViewHolder> {
    @Override
    @NonNull
    protected TopicTitleViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.home_recomm_topic_title, parent, false);
        return new TopicTitleViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull TopicTitleViewHolder holder, @NonNull TopicTitleModel item) {
        holder.title.setText(item.getTitle());
    }

    static class TopicTitleViewHolder extends RViewHolder {
        private TextView title = getView(R.id.dy_title);

        TopicTitleViewHolder(View itemView) {
            // Like the topic item holder, it passes the item view's context along with the view,
            // whereas ServerTitleViewHolder passes only the view.
            super(itemView.getContext(), itemView);
        }

    }
}
