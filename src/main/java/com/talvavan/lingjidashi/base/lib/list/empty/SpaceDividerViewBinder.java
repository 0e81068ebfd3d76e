/*
 * Builds full-width gap rows for Space items. onCreateViewHolder makes a plain view with the
 * base_dimen_10 height and a default base_bg_color background. onBindViewHolder then repaints it
 * with the colour the Space item names. The height is the same for every row; only the colour
 * varies per item.
 */
package com.talvavan.lingjidashi.base.lib.list.empty;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.talvavan.lingjidashi.base.R;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

public class SpaceDividerViewBinder extends BaseViewBinder2<Space, SpaceDividerViewBinder.DividerViewHolder> {

    @NonNull
    @Override
    protected DividerViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = new View(parent.getContext());
        int height = parent.getResources().getDimensionPixelSize(R.dimen.base_dimen_10);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, height);
        view.setBackgroundColor(ContextCompat.getColor(parent.getContext(), R.color.base_bg_color));
        view.setLayoutParams(layoutParams);
        return new DividerViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull DividerViewHolder holder, @NonNull Space space) {
        // getDividerColor must return a colour resource ID, not an ARGB value, because it is
        // resolved through Resources.getColor. An ID that does not exist throws
        // Resources.NotFoundException.
        int dividerColor = space.getDividerColor();
        int color = holder.itemView.getContext().getResources().getColor(dividerColor);
        holder.itemView.setBackgroundColor(color);
    }

    static class DividerViewHolder extends RViewHolder {

        DividerViewHolder(View itemView) {
            super(itemView.getContext(), itemView);
        }
    }
}
