/*
 * Builds plain full-width spacer rows in code, with no layout inflation. The constructor converts
 * the height from dp once, and that height is applied when each holder is created.
 * onBindViewHolder only repaints the background. No CustomSpace data is read here, so every row
 * looks the same.
 */
package com.talvavan.lingjidashi.base.lib.list.empty;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.talvavan.lingjidashi.base.R;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.utils.DensityUtils;

public class CustomSpaceViewBinder extends BaseViewBinder2<CustomSpace, CustomSpaceViewBinder.CustomSpaceViewHolder> {

    /**
     * Pixel height shared by all rows; the fallback in onCreateViewHolder may overwrite it.
     */
    private int heightPx;

    public CustomSpaceViewBinder(Context context, float heightDp) {
        heightPx = DensityUtils.dp2px(context, heightDp);
    }

    @NonNull
    @Override
    protected CustomSpaceViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = new View(parent.getContext());
        // A height of zero, as when dp2px returns 0, is replaced by the base_dimen_zero_point_five
        // size. Writing that back to the field lets later holders reuse it without another lookup.
        if (heightPx == 0) {
            heightPx = parent.getResources().getDimensionPixelSize(R.dimen.base_dimen_zero_point_five);
        }
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, heightPx);
        view.setBackgroundColor(ContextCompat.getColor(parent.getContext(), R.color.base_bg_color));
        view.setLayoutParams(layoutParams);
        return new CustomSpaceViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull CustomSpaceViewHolder holder, @NonNull CustomSpace space) {
        // Sets base_bg_color again on each bind, so a recycled row shows that colour whatever
        // happened to it before.
        holder.itemView.setBackgroundColor(holder.getContext2().getResources().getColor(R.color.base_bg_color));
    }

    static class CustomSpaceViewHolder extends RViewHolder {

        CustomSpaceViewHolder(View itemView) {
            super(itemView.getContext(), itemView);
        }
    }
}
