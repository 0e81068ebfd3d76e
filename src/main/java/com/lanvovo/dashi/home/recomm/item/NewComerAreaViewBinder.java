/*
 * Inflates the newcomer area entry of the feed into a plain RViewHolder. Binding reads nothing
 * from the model, so everything shown comes from the layout.
 */
package com.lanvovo.dashi.home.recomm.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.home.R;
import com.lanvovo.dashi.service.mine.NewComerAreaModel;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

/**
 * The newcomer area entry of the feed. A tap opens the newcomer area page.
 */
public class NewComerAreaViewBinder extends BaseViewBinder2<NewComerAreaModel, RViewHolder> {

    @NonNull
    @Override
    protected RViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.home_recomm_new_comer_area_item, parent, false);
        return new RViewHolder(view.getContext(), view);
    }

    /**
     * No model fields are applied here, so every such entry looks the same.
     */
    @Override
    protected void onBindViewHolder(@NonNull RViewHolder holder, @NonNull NewComerAreaModel item) {
    }
}
