/*
 * Renders one explanation item: text from the model, plus an image loaded through ImageLoader2
 * from a drawable resource id. Padding is recomputed on every bind from an 18dp value converted
 * with the stored activity. Only the item flagged as first gets left padding. The activity is the
 * binder's only state and serves as the context for both the conversion and the image load.
 */
package com.lanvovo.dashi.ucenter.service.item;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.ucenter.R;
import com.lanvovo.dashi.ucenter.model.WhatIsAdvancedServerExplainModel;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.utils.DensityUtils;

import mmc.image.ImageLoader2;

public class WhatIsAdvancedServerExplainViewBinder extends
        BaseViewBinder2<WhatIsAdvancedServerExplainModel, WhatIsAdvancedServerExplainViewBinder.ViewHolder> {

    /**
     * Context for dp conversion and image loading on every bind.
     */
    private Activity activity;

    public WhatIsAdvancedServerExplainViewBinder(Activity activity) {
        this.activity = activity;
    }

    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Unlike the other binders here, the holder is built with the inflater's context as well
        // as the view.
        return new ViewHolder(inflater.getContext(), inflater.inflate(R.layout.ucenter_what_is_advanced_server_explain_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull WhatIsAdvancedServerExplainModel itemModel) {
        // 18dp expressed in pixels for this activity.
        int padding = DensityUtils.dp2px(activity, 18.0F);
        // Both branches set all four sides. A recycled holder that last showed the first item
        // therefore loses its left padding when rebound to any other item.
        if (itemModel.isFirstItem()) {
            holder.itemView.setPadding(padding, 0, 0, padding);
        } else {
            holder.itemView.setPadding(0, 0, 0, padding);
        }
        holder.titleView.setText(itemModel.getExplain());
        // The image comes from the model's drawable resource id, not a URL.
        ImageLoader2.getInstance().loadDrawableResId(activity, holder.imageView, itemModel.getExplainImgResId());
    }

    protected static class ViewHolder extends RViewHolder {
        private final TextView titleView;
        private final ImageView imageView;

        public ViewHolder(Context context, @NonNull View itemView) {
            super(context, itemView);
            titleView = getView2(R.id.title);
            imageView = getView2(R.id.img);
        }
    }
}
