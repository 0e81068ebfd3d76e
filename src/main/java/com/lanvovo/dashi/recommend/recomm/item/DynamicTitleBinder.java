/*
 * Binds a DynamicTitleModel to a single text row. The holder finds the title TextView once, when
 * it is created, and each bind only copies the model's title into it.
 */
package com.lanvovo.dashi.recommend.recomm.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.recommend.R;
import com.lanvovo.dashi.recommend.recomm.model.DynamicTitleModel;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

/**
 * 动态标题绑定
 */
public class DynamicTitleBinder extends BaseViewBinder2<DynamicTitleModel, DynamicTitleBinder.TitleViewHolder> {
    @NonNull
    @Override
    protected TitleViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        View layoutView = layoutInflater.inflate(R.layout.recommend_title_item, viewGroup, false);
        return new TitleViewHolder(layoutView);
    }

    @Override
    protected void onBindViewHolder(@NonNull TitleViewHolder viewHolder, @NonNull DynamicTitleModel dynamicTitleModel) {
        // Runs on every bind, so a reused holder always shows the current model's title.
        viewHolder.title.setText(dynamicTitleModel.getTitle());
    }

    /**
     * Caches the title view so that binding does no view lookup.
     */
    static class TitleViewHolder extends RViewHolder {

        private TextView title;

        TitleViewHolder(@NonNull View itemView) {
            super(itemView.getContext(), itemView);
            title = (TextView) getView2(R.id.dy_title);
        }
    }
}
