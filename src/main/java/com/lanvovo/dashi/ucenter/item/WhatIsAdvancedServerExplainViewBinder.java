/*
 * Binds one explanation row, made of an icon and a text, for a list explaining an advanced
 * service. Each row gets bottom padding, and the first row also gets left padding.
 */
package com.lanvovo.dashi.ucenter.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.ucenter.R;
import com.lanvovo.dashi.ucenter.model.WhatIsAdvancedServerExplainModel;
import com.talvavan.lingjidashi.base.lib.list.MultiTypeLingAdapter;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.utils.DensityUtils;

public class WhatIsAdvancedServerExplainViewBinder extends MultiTypeLingAdapter<WhatIsAdvancedServerExplainModel, WhatIsAdvancedServerExplainViewBinder.ViewHolder> {
    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        return new ViewHolder(layoutInflater.getContext(), layoutInflater.inflate(R.layout.ucenter_what_is_advanced_server_explain_item, viewGroup, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull WhatIsAdvancedServerExplainModel whatIsAdvancedServerExplainModel) {
        // 18 dp is converted to pixels for the current screen density, so the spacing looks the
        // same on every screen.
        int padding = DensityUtils.dpToPx(holder.getContext(), 18.0F);
        // Only the item flagged as first gets left padding. Every row, first or not, gets the same
        // bottom padding, and the top and right padding are always zero.
        if (whatIsAdvancedServerExplainModel.isFirstItem()) {
            holder.itemView.setPadding(padding, 0, 0, padding);
        } else {
            holder.itemView.setPadding(0, 0, 0, padding);
        }
        holder.titleText.setText(whatIsAdvancedServerExplainModel.getExplain());
        holder.iconImage.setImageResource(whatIsAdvancedServerExplainModel.getExplainImgResId());
    }

    protected static class ViewHolder extends RViewHolder {
        /**
         * Field initializers run after the super constructor returns, so getView can already
         * search the itemView passed to it.
         */
        private final TextView titleText = getView(R.id.title);
        private final ImageView iconImage = getView(R.id.img);

        public ViewHolder(Context context, View itemView) {
            super(context, itemView);
        }
    }
}
