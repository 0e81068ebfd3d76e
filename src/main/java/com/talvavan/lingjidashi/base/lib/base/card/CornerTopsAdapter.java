/*
 * Binds each BaseCardTopModel item to one fixed view inflated from base_card_corner_top_item. The
 * model is never read while binding, so every item looks the same and only its place in the list
 * matters. The holder is an RViewHolder subclass with no fields of its own.
 */
package com.talvavan.lingjidashi.base.lib.base.card;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.talvavan.lingjidashi.base.R;
import com.talvavan.lingjidashi.base.lib.base.viewbinder.model.BaseCardTopModel;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

public class CornerTopsAdapter extends BaseViewBinder2<BaseCardTopModel, CornerTopsAdapter.CornerTopHolder> {

    @NonNull
    @Override
    protected CornerTopsAdapter.CornerTopHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false, so the parent only supplies layout params and the list attaches
        // the view itself.
        View layout = inflater.inflate(R.layout.base_card_corner_top_item, parent, false);
        return new CornerTopHolder(layout);
    }

    @Override
    protected void onBindViewHolder(@NonNull CornerTopsAdapter.CornerTopHolder holder, @NonNull BaseCardTopModel baseCardTopModel) {
        // empty
    }

    static class CornerTopHolder extends RViewHolder {

        CornerTopHolder(View itemView) {
            super(itemView);
        }
    }
}
