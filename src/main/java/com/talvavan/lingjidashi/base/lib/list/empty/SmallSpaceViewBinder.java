/*
 * Builds thin full-width divider rows for SmallSpace items. The height comes from the base_dimen_1
 * resource and the colour from base_bg_color. Optional start and end margins are set at
 * construction. Everything is fixed when the holder is created, so onBindViewHolder has nothing to
 * do.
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

public class SmallSpaceViewBinder extends BaseViewBinder2<SmallSpace, SmallSpaceViewBinder.ViewHolder> {

    /**
     * Margins in pixels, passed straight to setMarginStart and setMarginEnd; both stay 0 with the
     * no-argument constructor.
     */
    private int marginStart, marginEnd;

    public SmallSpaceViewBinder() {
    }

    /**
     * The margins are read only in onCreateViewHolder, so every row from one binder gets the same
     * inset.
     */
    public SmallSpaceViewBinder(int marginStart, int marginEnd) {
        this();
        this.marginStart = marginStart;
        this.marginEnd = marginEnd;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = new View(parent.getContext());
        int height = parent.getResources().getDimensionPixelSize(R.dimen.base_dimen_1);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, height);
        view.setBackgroundColor(ContextCompat.getColor(parent.getContext(), R.color.base_bg_color));
        // Start and end follow layout direction, so in right-to-left layouts marginStart applies
        // on the right.
        layoutParams.setMarginStart(marginStart);
        layoutParams.setMarginEnd(marginEnd);
        view.setLayoutParams(layoutParams);
        return new ViewHolder(parent.getContext(), view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull SmallSpace item) {

    }


    protected static class ViewHolder extends RViewHolder {
        public ViewHolder(Context context, View itemView) {
            super(context, itemView);
        }
    }
}
