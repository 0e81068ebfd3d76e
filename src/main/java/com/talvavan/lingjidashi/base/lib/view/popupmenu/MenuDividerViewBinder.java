/*
 * Supplies the divider row of a popup menu list. onCreateViewHolder inflates the divider layout
 * and the holder finds the divider view once. Binding leaves the row unchanged, so every
 * DividerModel shows the same divider.
 */
package com.talvavan.lingjidashi.base.lib.view.popupmenu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.talvavan.lingjidashi.base.R;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.view.bottomsheet.model.DividerModel;

public class MenuDividerViewBinder extends BaseViewBinder2<DividerModel, MenuDividerViewBinder.ViewHolder> {
    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Passing false keeps inflate from attaching the view to parent; the list attaches the row
        // itself.
        return new ViewHolder(inflater.getContext(), inflater.inflate(R.layout.base_popup_menu_divider_item, parent, false));
    }

    /**
     * Left empty because the row's look comes entirely from the layout and nothing of the item is
     * applied.
     */
    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull DividerModel item) {

    }

    protected static class ViewHolder extends RViewHolder {
        View dividerView;

        public ViewHolder(Context context, View itemView) {
            super(context, itemView);
            dividerView = itemView.findViewById(R.id.divider);
        }
    }
}
