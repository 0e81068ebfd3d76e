/*
 * Binds the list row shown when a search finds nothing: it inflates a fixed layout, and binding
 * does nothing because the row shows no data from the item.
 */
package com.lanvovo.dashi.recommend.search.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.recommend.R;
import com.lanvovo.dashi.recommend.search.model.NoneResultModel;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

public class NoneResultViewBinder extends BaseViewBinder2<NoneResultModel, NoneResultViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup parent) {
        // Passes false for attach so that the list, not the inflater, adds the row to its parent.
        return new ViewHolder(layoutInflater.getContext(), layoutInflater.inflate(R.layout.recommend_search_none_result_item, parent, false));
    }

    /**
     * Left empty because the model is never read here, so every no-result row looks the same once
     * it is inflated.
     */
    @Override
    protected void onBindViewHolder(@NonNull ViewHolder viewHolder, @NonNull NoneResultModel itemModel) {
    }

    protected static class ViewHolder extends RViewHolder {

        public ViewHolder(Context context, View itemView) {
            super(context, itemView);
        }
    }
}
