/*
 * Renders a fixed small divider row. The holder only wraps the inflated
 * base_bottom_sheet_small_divider_item layout, and binding reads nothing from the model, so the
 * row's look comes entirely from that layout.
 */
package com.talvavan.lingjidashi.base.lib.view.bottomsheet.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.talvavan.lingjidashi.base.R;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.view.bottomsheet.model.SmallDividerModel;

/**
 * This is a small Separator ViewBinder
 *
 */
public class SmallDividerViewBinder extends BaseViewBinder2<SmallDividerModel, SmallDividerViewBinder.ViewHolder> {
    /**
     * This is a ViewHolder
     */
    protected static class ViewHolder extends RViewHolder {

        public ViewHolder(Context context, @NonNull View itemView) {
            super(context, itemView);
        }
    }

    @Override
    protected @NonNull
    ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false; the RecyclerView adds the returned view to parent itself.
        return new ViewHolder(inflater.getContext(), inflater.inflate(R.layout.base_bottom_sheet_small_divider_item, parent, false));
    }

    /**
     * Nothing is bound, so every SmallDividerModel produces an identical row.
     */
    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull SmallDividerModel item) {

    }

}
