/*
 * Builds a row of fixed entry buttons from a BannerModel's fixation list. The holder keeps the
 * LinearLayout container, and each bind clears it and then inflates one child per entry with its
 * icon and name. Every child gets an equal share of the row width, and tapping one shows a toast
 * with that entry's name. The Activity from the constructor is used only for image loading.
 */
package com.lanvovo.dashi.recommend.recomm.item;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.recommend.R;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.view.banner.model.BannerModel;

import java.util.List;

import mmc.image.ImageLoader2;

/**
 * 固定入口绑定信息
 */
public class FixationBinder extends BaseViewBinder2<BannerModel, FixationBinder.FixationViewHolder>  {

    private Activity activity;

    public FixationBinder(Activity activity) {
        this.activity = activity;
    }
    @NonNull
    @Override
    protected FixationViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.recommend_fix_item_container, viewGroup, false);
        return new FixationViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull FixationViewHolder holder, @NonNull BannerModel bannerModel) {
        Context context = holder.itemView.getContext();

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        List<BannerModel.Fixation> fixation = bannerModel.getFixation();
        // Cleared first because a holder can be bound again; without this, children from the
        // earlier bind would stay and the row would grow.
        holder.container.removeAllViews();
        for (int i = 0; i < fixation.size(); i++) {
            BannerModel.Fixation module = bannerModel.getFixation().get(i);
            View child = layoutInflater.inflate(R.layout.recommend_fix_item, holder.container, false);
            ImageView icon = child.findViewById(R.id.re_fix_item_icon);
            TextView text = child.findViewById(R.id.re_fix_item_text);

            // The icon is loaded through the Activity, while inflation uses the item view's
            // context.
            ImageLoader2.getInstance().displayImage(activity, module.getIcon(), icon, -1);
            text.setText(module.getName());

            // module is a fresh local on each loop pass, so each lambda captures its own entry's
            // name.
            child.setOnClickListener(view -> ToastUtils.show(context, module.getName()));

            // Zero width with weight 1 splits the row evenly: with 4 entries each child gets a
            // quarter. An empty list leaves the container empty.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);

            holder.container.addView(child, params);
        }
    }

    static class FixationViewHolder extends RViewHolder {

        private LinearLayout container;

        FixationViewHolder(@NonNull View itemView) {
            super(itemView.getContext(), itemView);
            findContainer(itemView);
        }

        private void findContainer(View itemView) {
            container = itemView.findViewById(R.id.re_fix_item_container);
        }
    }
}
