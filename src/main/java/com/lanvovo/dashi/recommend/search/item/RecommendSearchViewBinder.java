/*
 * Binds the recommended-search row, a titled block of tags laid out in a flow layout. The tag list
 * and the tag click listener are given once at construction and shared by every row this binder
 * binds. Binding therefore ignores the item model: it sets a fixed title, hides the clear icon and
 * attaches a fresh tag adapter.
 */
package com.lanvovo.dashi.recommend.search.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.recommend.R;
import com.lanvovo.dashi.recommend.search.model.RecommendSearchModel;
import com.lanvovo.dashi.service.recommend.search.persistence.SearchTagModel;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.view.flow.TagFlowLayout;

import java.util.List;

/**
 * Description: 推荐搜索Item的ViewBinder
 **/
public class RecommendSearchViewBinder extends BaseViewBinder2<RecommendSearchModel, RecommendSearchViewBinder.ViewHolder> {
    /**
     * Handed to the tag layout on every bind, so all rows report tag clicks to the same listener.
     */
    private TagFlowLayout.OnTagClickListener tagClickListener;

    /**
     * Kept by reference, not copied, so changes the caller makes to this list show up in rows
     * bound afterwards.
     */
    private final List<SearchTagModel> tagModels;

    public RecommendSearchViewBinder(List<SearchTagModel> tagModels, TagFlowLayout.OnTagClickListener tagClickListener) {
        this.tagModels = tagModels;
        this.tagClickListener = tagClickListener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup parent) {
        return new ViewHolder(layoutInflater.getContext(), layoutInflater.inflate(R.layout.recommend_search_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder viewHolder, @NonNull RecommendSearchModel itemModel) {
        viewHolder.titleView.setText(R.string.recommend_search_other);
        // Hidden on every bind, so this row never offers the clear action even though its layout
        // contains the icon.
        viewHolder.clearView.setVisibility(View.GONE);
        viewHolder.tagLayout.setOnTagClickListener(tagClickListener);
        // Builds a new adapter on each bind from the same shared list, so a recycled row never
        // keeps an adapter from an earlier bind.
        viewHolder.tagLayout.setAdapter(new SearchTagAdapter(tagModels));
    }

    protected static class ViewHolder extends RViewHolder {
        /**
         * Field initialisers run after the RViewHolder constructor has taken itemView, so these
         * getView2 lookups find views in the inflated layout.
         */
        private final TextView titleView = (TextView) getView2(R.id.title);
        private final ImageView clearView = (ImageView) getView2(R.id.clear);
        private final TagFlowLayout tagLayout = (TagFlowLayout) getView2(R.id.tag_layout);

        public ViewHolder(Context context, View itemView) {
            super(context, itemView);
        }
    }
}
