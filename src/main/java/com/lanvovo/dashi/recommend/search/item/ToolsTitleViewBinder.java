/*
 * Binds ToolsTitleModel into the recommend_search_tools_title_item layout, putting the model's
 * title into the re_search_title text view.
 */
package com.lanvovo.dashi.recommend.search.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.recommend.R;
import com.lanvovo.dashi.recommend.search.model.ToolsTitleModel;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

/**
 * Desc: 搜索功能——工具标题: the heading above the relax tools found.
 */
public class ToolsTitleViewBinder extends BaseViewBinder2<ToolsTitleModel, RViewHolder> {

    @NonNull
    @Override
    protected RViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflated without attaching to parent, since the RecyclerView attaches the row itself.
        View root = inflater.inflate(R.layout.recommend_search_tools_title_item, parent, false);
        return new RViewHolder(root.getContext(), root);
    }

    /**
     * Only the title text changes from row to row; no click handling is set on the heading.
     */
    @Override
    protected void onBindViewHolder(@NonNull RViewHolder holder, @NonNull ToolsTitleModel item) {
        ((TextView) holder.getView2(R.id.re_search_title)).setText(item.getTitle());
    }
}
