/*
 * Binds an article row in a teacher's dynamics list: the title and the description as its summary.
 * A tap looks up the topic service under "/topics/main" and asks it to open the article detail for
 * the item's id. Nothing is cached between binds.
 */
package com.lanvovo.dashi.ucenter.dynamic.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.service.topic.TopicService;
import com.lanvovo.dashi.service.topic.model.TopicAllItemModel;
import com.lanvovo.dashi.ucenter.R;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;

import me.drakeet.multitype.ItemViewBinder;

/**
 * An article in a teacher's dynamics: its title and summary; a tap opens the article.
 */
public class DynamicArticleViewBinder extends ItemViewBinder<TopicAllItemModel, DynamicArticleViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.ucenter_dynamic_article_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull TopicAllItemModel item) {
        // The summary line shows the item's description field.
        holder.titleView.setText(item.getTitle());
        holder.summaryView.setText(item.getDescription());
        // The service is fetched at tap time; if the lookup returns null the tap is ignored.
        holder.itemView.setOnClickListener(v -> {
            TopicService topicService = ServiceRouter.getService("/topics/main");
            if (topicService != null) {
                topicService.routerArticleDetail(item.getId());
            }
        });
    }

    /**
     * A plain RecyclerView.ViewHolder that finds its views with findViewById once, at creation.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView titleView;
        final TextView summaryView;

        ViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.dynamic_article_title);
            summaryView = itemView.findViewById(R.id.dynamic_article_summary);
        }
    }
}
