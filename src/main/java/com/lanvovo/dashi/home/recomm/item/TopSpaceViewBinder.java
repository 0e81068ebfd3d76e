/*
 * Adds blank space at the top of the feed; the inflated layout alone sets the gap.
 */
package com.lanvovo.dashi.home.recomm.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.home.R;
import com.lanvovo.dashi.home.recomm.model.TopSpaceModel;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

/**
 * Blank space at the top of the feed.
 */
public class TopSpaceViewBinder extends BaseViewBinder2<TopSpaceModel, RViewHolder> {

    @NonNull
    @Override
    protected RViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.home_recomm_top_space_item, parent, false);
        return new RViewHolder(view.getContext(), view);
    }

    /**
     * Nothing depends on the model, so binding has nothing to set.
     */
    @Override
    protected void onBindViewHolder(@NonNull RViewHolder holder, @NonNull TopSpaceModel item) {
    }
}
