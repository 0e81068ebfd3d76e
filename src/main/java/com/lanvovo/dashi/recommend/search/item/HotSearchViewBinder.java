/*
 * Binds the hot-search section using the same item layout as the history section. It hides the
 * clear icon and draws tags with the hot-search border drawable. Tag clicks go directly to the
 * supplied listener, with no confirmation step.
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
import com.lanvovo.dashi.recommend.search.model.HotSearchModel;
import com.lanvovo.dashi.service.recommend.search.persistence.SearchTagModel;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.view.flow.TagFlowLayout;

import java.util.List;

/**
 * 热门搜索标签
 *
 */
public class HotSearchViewBinder extends BaseViewBinder2<HotSearchModel, HotSearchViewBinder.ViewHolder> {

    /**
     * The list reference is kept, so each bind shows its contents at that time.
     */
    private List<SearchTagModel> tagModels;
    private TagFlowLayout.OnTagClickListener tagClickListener;

    public HotSearchViewBinder(List<SearchTagModel> tagModels, TagFlowLayout.OnTagClickListener tagClickListener) {
        this.tagModels = tagModels;
        this.tagClickListener = tagClickListener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.getContext(), inflater.inflate(R.layout.recommend_search_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HotSearchModel item) {
        holder.title.setText(R.string.recommend_search_hot);
        // The shared layout includes a clear icon, but this section has no clear action, so the
        // icon is hidden.
        holder.clear.setVisibility(View.GONE);
        holder.tagLayout.setOnTagClickListener(tagClickListener);
        // A fresh adapter on every bind, with a border drawable that sets these chips apart from
        // the history tags.
        holder.tagLayout.setAdapter(new SearchTagAdapter(tagModels, R.drawable.recommend_search_bg_tag_hot_border));
    }

    protected static class ViewHolder extends RViewHolder {
        private final TextView title = getView(R.id.title);
        private final ImageView clear = getView(R.id.clear);
        private final TagFlowLayout tagLayout = getView(R.id.tag_layout);

        public ViewHolder(Context context, View itemView) {
            super(context, itemView);
        }
    }
}
