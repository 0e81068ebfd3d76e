/*
 * Shows a placeholder row for a HomeRecommModel, and a tap on it only shows the update-prompt
 * toast string.
 */
package com.lanvovo.dashi.home.recomm.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.home.R;
import com.lanvovo.dashi.service.home.HomeRecommModel;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;

import oms.mmc.listener.OnViewClickListener;

public class ItemErrorViewBinder extends BaseViewBinder2<HomeRecommModel, ItemErrorViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.home_list_item_error, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HomeRecommModel model) {
        // Set again on every bind, replacing the listener from the previous bind of this holder.
        holder.itemView.setOnClickListener(new OnViewClickListener() {
            @Override
            protected void onViewClick(View v) {
                ToastUtils.showToast(holder.getContext(), R.string.base_please_update);
            }
        });
    }

    public static class ViewHolder extends RViewHolder {

        public ViewHolder(View itemView) {
            // The item view's context is handed to RViewHolder, and the click handler reads it
            // back through holder.getContext().
            super(itemView.getContext(), itemView);
        }

    }

}
