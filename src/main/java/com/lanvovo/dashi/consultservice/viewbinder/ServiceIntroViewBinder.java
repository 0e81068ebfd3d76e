/*
 * Binds a ServiceIntroModel to a list row inflated from consultservice_intro_item, where the only
 * thing that changes per item is whether the intro label shows its compound drawables. The
 * ViewHolder looks up the intro view and four content TextViews once, and snapshots the intro's
 * drawables when it is created. onBindViewHolder then either clears those drawables or restores
 * the snapshot, so what the row shows depends only on the model and not on what the recycled row
 * showed before.
 */
package com.lanvovo.dashi.consultservice.viewbinder;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.consultservice.R;
import com.lanvovo.dashi.consultservice.model.ServiceIntroModel;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.utils.ViewBadgeUtils;

public class ServiceIntroViewBinder extends BaseViewBinder2<ServiceIntroModel, ServiceIntroViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ServiceIntroViewBinder.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
                                                                   @NonNull ViewGroup parent) {
        // Inflated with attachToRoot set to false, so the list attaches the row itself.
        View view = inflater.inflate(R.layout.consultservice_intro_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ServiceIntroViewBinder.ViewHolder holder,
                                  @NonNull ServiceIntroModel itemModel) {
        // Drawables are cleared when the explanation is hidden; when it is shown, the drawables
        // the view was inflated with are put back, since a recycled row may have had them cleared.
        if (!itemModel.isShowExplain()) {
            ViewBadgeUtils.clearDrawables(holder.introText);
        } else {
            Drawable[] d = holder.introDrawables;
            holder.introText.setCompoundDrawablesRelative(d[0], d[1], d[2], d[3]);
        }
    }

    public static class ViewHolder extends RViewHolder {

        public TextView introText;

        public TextView content1Text;

        public TextView content2Text;

        public TextView content3Text;

        public TextView content4Text;

        /**
         * The snapshot is taken in the constructor from the freshly inflated layout, before any
         * bind can clear the drawables. The array is in relative order (start, top, end, bottom),
         * which matches the order of the restore call.
         */
        private final Drawable[] introDrawables;

        public ViewHolder(View itemView) {
            super(itemView);
            introText = getView2(R.id.intro);
            introDrawables = introText.getCompoundDrawablesRelative();
            content1Text = getView2(R.id.tv_content1);
            content2Text = getView2(R.id.tv_content2);
            content3Text = getView2(R.id.tv_content3);
            content4Text = getView2(R.id.tv_content4);
        }
    }
}
