/*
 * Binds list items of BaseCardBottomModel to a fixed rounded bottom-corner layout.
 * onCreateViewHolder inflates that layout into a holder, and onBindViewHolder leaves it untouched,
 * so every bound item looks the same.
 */
package com.talvavan.lingjidashi.base.lib.base.card;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.talvavan.lingjidashi.base.R;
import com.talvavan.lingjidashi.base.lib.base.viewbinder.model.BaseCardBottomModel;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

/**
 * Shows a fixed bottom-corner layout. The model carries nothing that is drawn.
 */
public class CornerBottomsAdapter extends BaseViewBinder2<BaseCardBottomModel, CornerBottomsAdapter.CornerBottomHolder> {

    @NonNull
    @Override
    protected CornerBottomsAdapter.CornerBottomHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // With attachToRoot set to false the list attaches the view itself, and passing parent
        // still lets the layout's own layout params apply.
        View layout = inflater.inflate(R.layout.base_card_corner_bottom_item, parent, false);
        return new CornerBottomHolder(layout);
    }

    @Override
    protected void onBindViewHolder(@NonNull CornerBottomsAdapter.CornerBottomHolder holder, @NonNull BaseCardBottomModel baseCardBottomModel) {
        // empty
    }

    /**
     * Holds only the item view, since the layout has no child views to look up.
     */
    static class CornerBottomHolder extends RViewHolder {

        CornerBottomHolder(View itemView) {
            super(itemView);
        }
    }
}
