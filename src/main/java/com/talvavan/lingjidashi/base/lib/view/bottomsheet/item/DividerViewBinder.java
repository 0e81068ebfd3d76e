/*
 * Renders a divider row in the bottom-sheet list and sizes its divider view from the model's
 * height, given in dp.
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
import com.talvavan.lingjidashi.base.lib.utils.DensityUtils;
import com.talvavan.lingjidashi.base.lib.view.bottomsheet.model.DividerModel;

/**
 * This is a Separator ViewBinder
 *
 */
public class DividerViewBinder extends BaseViewBinder2<DividerModel, DividerViewBinder.ViewHolder> {
    /**
     * This is a ViewHolder
     */
    protected static class ViewHolder extends RViewHolder {
        View dividerView;

        public ViewHolder(Context context, @NonNull View itemView) {
            super(context, itemView);
            this.dividerView = itemView.findViewById(R.id.divider);
        }
    }

    @Override
    protected @NonNull
    ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.getContext(), inflater.inflate(R.layout.base_bottom_sheet_divider_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull DividerModel item) {
        // A height of 0 leaves the height from the layout file in place; any other value is
        // converted from dp to pixels by DensityUtils.dpToPx and written into the existing layout
        // params.
        if (item.getHeight() != 0) {
            ViewGroup.LayoutParams layoutParams = holder.dividerView.getLayoutParams();
            layoutParams.height = DensityUtils.dpToPx(holder.getContext2(), item.getHeight());
            // setLayoutParams is called again so the view requests a new layout with the changed
            // height. Changing the params object alone would not trigger that.
            holder.dividerView.setLayoutParams(layoutParams);
        }
    }

}
