/*
 * Turns a UserCommendNoDataModel row into a fixed placeholder view. onCreateViewHolder inflates
 * one layout into a plain RViewHolder, and onBindViewHolder does nothing, so every such row looks
 * the same whatever the model holds.
 */
package com.lanvovo.dashi.ucenter.tcenter.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.ucenter.R;
import com.lanvovo.dashi.ucenter.tcenter.model.UserCommendNoDataModel;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;

public class CommendNoDataItem extends BaseViewBinder2<UserCommendNoDataModel, RViewHolder> {

    @Override
    @NonNull
    protected RViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Passing parent with attachToRoot false lets the layout root's params resolve against
        // parent without adding the view to it.
        View view = inflater.inflate(R.layout.ucenter_tcenter_user_commend_no_data_item, parent, false);
        return new RViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull RViewHolder holder, @NonNull UserCommendNoDataModel item) {

    }
}
